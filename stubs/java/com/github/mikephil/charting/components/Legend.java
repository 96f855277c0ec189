// Stand-in for MPAndroidChart 3.1.x (not served): the chart's legend; this plain chart draws none, so it only keeps its switch.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
