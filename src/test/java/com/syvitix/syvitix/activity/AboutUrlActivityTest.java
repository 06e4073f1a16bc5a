/*
 * Opens both safety rows from the me tab and checks that each page shows the row's name both in
 * its title bar and as the page title that pageTitle reads.
 */
package com.syvitix.syvitix.activity;

import android.widget.TextView;

import com.syvitix.syvitix.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AboutUrlActivityTest extends MeTabTest {

    @Test
    public void theSafetyRowsShowTheirPages() throws Exception {
        AboutUrlActivity page = fromMeTab(R.id.safety_knowledge_go_but);
        assertEquals("骑行安全知识", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("骑行安全知识", pageTitle(page));
        page = fromMeTab(R.id.safety_knowledge_day_but);
        assertEquals("电动车日常保养", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("电动车日常保养", pageTitle(page));
    }
}
