/*
 * Draws the jugs' bar chart into a new bitmap the size of the target panel, then sets that bitmap
 * as the panel's background. Callers fill a _bardata with colours and points through _addbarcolor
 * and _addbarpoint, and describe the title, axis texts and y range in a _graph. They then call
 * _drawbarschart. While drawing, each bar's left and right x are written into the shared _xrange
 * table that touches are matched against. _process_globals must have created that table, and the
 * panel must already have its size.
 */
package oron.water;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

// The app's chart module: draws a bar chart on a panel, in the style of the generated main.java.
public class charts {
/**
 * Stays null until _process_globals runs, so drawing before that fails at the first bar; once
 * created it has rows for bars 1 to 4 only.
 */
public static int[][] _xrange = null;
/**
 * Colors holds one int per value index, and Points holds the _barpoint objects in left-to-right
 * drawing order.
 */
public static class _bardata{
public boolean IsInitialized;
public PanelWrapper Target;
public int BarsWidth;
public boolean Stacked;
public anywheresoftware.b4a.objects.collections.List Colors;
public anywheresoftware.b4a.objects.collections.List Points;
/**
 * Gives ready, empty lists so the add subs work at once; Target is a new wrapper that the caller
 * replaces with the real panel before drawing.
 */
public void Initialize() {
IsInitialized = true;
Target = new PanelWrapper();
BarsWidth = 0;
Stacked = false;
Colors = new anywheresoftware.b4a.objects.collections.List();
Colors.Initialize();
Points = new anywheresoftware.b4a.objects.collections.List();
Points.Initialize();
}
}
/**
 * X is the text drawn under the bar, and YValues has one value per colour of the chart.
 */
public static class _barpoint{
public boolean IsInitialized;
public String X;
public float[] YValues;
public void Initialize() {
IsInitialized = true;
X = "";
YValues = new float[0];
}
}
/**
 * YStart to YEnd is mapped onto the plot height, with a scale tick every YInterval.
 */
public static class _graph{
public boolean IsInitialized;
public String Title;
public String XAxis;
public String YAxis;
public float YStart;
public float YEnd;
public float YInterval;
public int AxisColor;
public void Initialize() {
IsInitialized = true;
Title = "";
XAxis = "";
YAxis = "";
YStart = 0f;
YEnd = 0f;
YInterval = 0f;
AxisColor = 0;
}
}
/**
 * Colour k paints value k of every bar, so a colour must exist for each value index before
 * drawing.
 */
public static String  _addbarcolor(BA _ba,_bardata _bd,int _clr) throws Exception{
_bd.Colors.Add((Object)(_clr));
return "";
}
/**
 * The array itself is stored, so changes made to it later show on the next draw.
 */
public static String  _addbarpoint(BA _ba,_bardata _bd,String _x,float[] _yvalues) throws Exception{
_barpoint _bp = null;
_bp = new _barpoint();
_bp.Initialize();
_bp.X = _x;
_bp.YValues = _yvalues;
_bd.Points.Add((Object)(_bp));
return "";
}
public static String  _drawbarschart(BA _ba,_graph _g,_bardata _bd,int _backcolor) throws Exception{
int _width = 0;
int _height = 0;
int _left = 0;
int _right = 0;
int _top = 0;
int _bottom = 0;
float _yscale = 0f;
float _slot = 0f;
float _y = 0f;
float _base = 0f;
float _x1 = 0f;
float _x2 = 0f;
_barpoint _bp = null;
android.graphics.Bitmap _bmp = null;
android.graphics.Canvas _cvs = null;
android.graphics.Paint _pnt = null;
_width = _bd.Target.getWidth();
_height = _bd.Target.getHeight();
_bmp = android.graphics.Bitmap.createBitmap(_width,_height,android.graphics.Bitmap.Config.ARGB_8888);
_cvs = new android.graphics.Canvas(_bmp);
_cvs.drawColor(_backcolor);
_pnt = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
//room for the title above, the scale on the left and the jug names and x-axis title below
_left = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45));
_right = (int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_bottom = (int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// Pixels per unit. For example, at density 1 a 300 px panel gives top 40 and bottom 255, so with
// YStart 0 and YEnd 10 the scale is 215/10 = 21.5 px.
_yscale = (float) ((_bottom-_top)/(double)(_g.YEnd-_g.YStart));
_pnt.setColor(_g.AxisColor);
_pnt.setTextSize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)));
_pnt.setTextAlign(android.graphics.Paint.Align.CENTER);
_cvs.drawText(_g.Title,(float) (_width/(double)2),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))),_pnt);
_cvs.drawText(_g.XAxis,(float) ((_left+_right)/(double)2),(float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),_pnt);
_pnt.setTextAlign(android.graphics.Paint.Align.LEFT);
_cvs.drawText(_g.YAxis,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(float) (_top-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_pnt);
_pnt.setStrokeWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_cvs.drawLine((float) (_left),(float) (_top),(float) (_left),(float) (_bottom),_pnt);
_cvs.drawLine((float) (_left),(float) (_bottom),(float) (_right),(float) (_bottom),_pnt);
//the scale: a tick and a number every YInterval
_pnt.setTextAlign(android.graphics.Paint.Align.RIGHT);
// The float step adds YInterval each turn, so YInterval must be above zero; 0 to 12 by 3 puts
// ticks at 0, 3, 6, 9 and 12, each label cut to an int.
for (float _v = _g.YStart ; _v <= _g.YEnd ; _v = _v + _g.YInterval) {
_y = (float) (_bottom-(_v-_g.YStart)*_yscale);
_cvs.drawLine((float) (_left-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_y,(float) (_left),_y,_pnt);
_cvs.drawText(BA.NumberToString((int) (_v)),(float) (_left-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(float) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_pnt);
 }
;
_pnt.setTextAlign(android.graphics.Paint.Align.CENTER);
// Each bar gets an equal slot and is centred in it. With left 45, right 470 and 3 points, the slot
// is about 141.7, so a 60 px bar 1 starts at 45 + 40.8 = 85.8.
_slot = (float) ((_right-_left)/(double)_bd.Points.getSize());
{
final int step1 = 1;
final int limit1 = _bd.Points.getSize();
// i counts from 1 so it matches the _xrange rows, while the list is read at i-1.
for (int i = (int) (1) ; (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1)) ) {
_bp = (_barpoint)(_bd.Points.Get((int) (i-1)));
_x1 = (float) (_left+_slot*(i-1)+(_slot-_bd.BarsWidth)/(double)2);
_x2 = (float) (_x1+_bd.BarsWidth);
// The bar's left and right x, jug counted from 1, for the touch handlers of main.
_xrange[i][(int) (1)] = (int) (_x1);
_xrange[i][(int) (2)] = (int) (_x2);
//the values one above the other in the order of the colours when stacked, else each from the start
_base = _g.YStart;
for (int k = 0 ; k < _bp.YValues.length ; k++) {
_pnt.setColor((int)(BA.ObjectToNumber(_bd.Colors.Get(k))));
// The rectangle spans from base to base+value. Stacked values 2 and 3 fill 0–2, then 2–5;
// unstacked, both start at YStart and the later value paints over the earlier one.
_cvs.drawRect(_x1,(float) (_bottom-(_base-_g.YStart+_bp.YValues[k])*_yscale),_x2,(float) (_bottom-(_base-_g.YStart)*_yscale),_pnt);
if (_bd.Stacked) {
_base = _base+_bp.YValues[k];
 };
 }
;
_pnt.setColor(_g.AxisColor);
_cvs.drawText(_bp.X,(float) ((_x1+_x2)/(double)2),(float) (_bottom+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),_pnt);
//the jug's target: a red vertical line from 0 up to the target
_pnt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Stroke width and targets come from main's statics, which main must fill before drawing; the line
// starts at value 0, not YStart.
_pnt.setStrokeWidth(main._settargetwidth);
_cvs.drawLine((float) ((_x1+_x2)/(double)2),(float) (_bottom-(0-_g.YStart)*_yscale),(float) ((_x1+_x2)/(double)2),(float) (_bottom-(main._targetlitter[(int) (i-1)]-_g.YStart)*_yscale),_pnt);
 }
};
// The background is set only after all painting, so the panel never shows a half-drawn chart.
_bd.Target.SetBackgroundImage(_bmp);
return "";
}
public static String  _process_globals() throws Exception{
//index 1 to 4 for the jugs, columns 1 and 2 for the bar's left and right x
_xrange = new int[(int) (5)][(int) (3)];
return "";
}
}
