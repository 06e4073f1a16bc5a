// Stand-in for rorbin's Badge: a number shown on a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();
}
