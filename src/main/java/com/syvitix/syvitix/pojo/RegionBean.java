/*
 * Region data for a three-level picker: each province names itself to the picker and holds its
 * cities, and each city holds its area names as strings.
 */
package com.syvitix.syvitix.pojo;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the province.json asset: {name, city:[{name, area:[...]}]}. The region picker
 * shows getPickerViewText().
 */
public class RegionBean implements IPickerViewData {
    /**
     * Has no setter, so getPickerViewText returns null until a reflective mapper fills it.
     */
    private String name;
    /**
     * Read and written through getCityList and setCityList, though a reflective mapper would match
     * the field name city.
     */
    private List<CityBean> city;

    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
