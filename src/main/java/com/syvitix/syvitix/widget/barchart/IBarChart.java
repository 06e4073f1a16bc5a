package com.syvitix.syvitix.widget.barchart;

/**
 * In BarChartView these setters only store the value; it takes effect at the next onDraw.
 */
public interface IBarChart {


    /**
     * 设置是否显示柱状图上方文字
     * @param isShow
     */
    void setBarTextVisible(boolean isShow);


    /**
     * x轴绘制文字个数，默认0，表示所有文字全显示，可设置显示个数
     * @param count
     */
    void setScaleCount(int count);

    /**
     * 设置柱状图数据管理器
     * @param adapter
     */
    void setAdapter(BaseBarAdapter adapter);


    /**
     * 设置柱状图间距与柱子宽度比例，默认100
     * @param ratio
     */
    void setBarSpaceRatio(float ratio);
    /**
     * 设置是否显示x轴刻度线
     * @param show
     */
    void setScaleLineVisible(boolean show);




}
