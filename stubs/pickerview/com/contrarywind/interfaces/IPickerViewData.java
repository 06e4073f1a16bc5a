// Stand-in for the wheel view's IPickerViewData: an option that gives its own label.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
