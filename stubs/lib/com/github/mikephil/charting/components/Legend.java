// Stand-in for MPAndroidChart 3.0.x (a renderer): keeps the data it is given and draws it plainly.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
