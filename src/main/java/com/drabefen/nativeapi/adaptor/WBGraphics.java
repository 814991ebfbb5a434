/*
 * Declares whiteboard drawing objects as a class hierarchy, plus integer-coded enums and support
 * flags used by their fields. Each level adds fields. WBGraphicsObj has id and objType, and
 * WBPointGraphics adds points, color and width. WBLineGraphics adds a line style, and
 * WBPlaneGraphics adds fill mode, brush style and brush color. The style fields are plain ints
 * holding enum getValue codes, so nothing checks their range. The empty subclasses add no fields
 * and are told apart only by their Java class.
 */
package com.drabefen.nativeapi.adaptor;

import android.graphics.Point;

public class WBGraphics {
	/*
	 * 支持的类型
	 */
	public static final int WB_SURPPORT_ALL 		= 0xFF; 
	public static final int WB_SURPPORT_DOC 	= 0x01; 
	public static final int WB_SURPPORT_PIC 		= 0x02;
	public static final int WB_SURPPORT_WB 		= 0x04; 

	/**
	 * Codes run from 0x00 to 0x0D in declaration order, so here they equal ordinal(). Stored
	 * objType values are plain ints and are not checked against this range.
	 */
	public enum WBObjectType 
	{
		WB_OBJECT_TYPE_EMPTY			(0x00),	// 无

		WB_OBJECT_TYPE_BEELINE		(0x01),	// 直线
		WB_OBJECT_TYPE_ARROW			(0x02),	// 箭头
		WB_OBJECT_TYPE_PENCIL			(0x03),	// 画笔
		WB_OBJECT_TYPE_MASKPENCIL		(0x04),	// 查看笔
		WB_OBJECT_TYPE_RECT			(0x05),	// 矩形
		WB_OBJECT_TYPE_ROUNDRECT		(0x06),	// 圆角矩形
		WB_OBJECT_TYPE_ELLIPSE		(0x07),	// 椭圆
		WB_OBJECT_TYPE_TEXT			(0x08),	// 文本
		WB_OBJECT_TYPE_HAND			(0x09),	// 手形

		WB_OBJECT_TYPE_PIC			(0x0A),	// 图片

		WB_OBJECT_TYPE_POINT			(0x0B),	// 点
		WB_OBJECT_TYPE_LINE			(0x0C),	// 线
		WB_OBJECT_TYPE_PLANE			(0x0D);	// 平面线

		private int value = 0x00;

		private WBObjectType(int value) {
			this.setValue(value);
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	public enum WBLineStyle 
	{
		WB_LINESTYLE_SOLID			(0x00),
		WB_LINESTYLE_DASH			(0x01),
		WB_LINESTYLE_DOT			(0x02),
		WB_LINESTYLE_DASHDOT			(0x03),
		WB_LINESTYLE_DASHDOTDOT		(0x04);

		private int value = 0x00;
		private WBLineStyle(int value) {
			this.setValue(value);
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	public static final int WBEMANGLE_CLOCKWISE					= 0;	//顺时针0度到360度
	public static final int WBEMANGLE_COUNTERCLOCKWISE			= 1;	//逆时针360度到0度

	public enum WBBrushStyle 
	{
		WB_BRUSHSTYLE_SOLID			(0x00),
		WB_BRUSHSTYLE_BDIAGONAL		(0x01),	// -/
		WB_BRUSHSTYLE_CROSS			(0x02),	// +
		WB_BRUSHSTYLE_DIAGCROSS		(0x03),	// x
		WB_BRUSHSTYLE_FDIAGONAL		(0x04),	// \ 
		WB_BRUSHSTYLE_HORIZONTAL		(0x05),	// -
		WB_BRUSHSTYLE_VERTICAL		(0x06);	// |
	
		private int value = 0x00;
		private WBBrushStyle(int value) {
			this.setValue(value);
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	public enum WBFillMode 
	{
		WB_FILLMODE_FRAME			(0x00),
		WB_FILLMODE_FRAMEBRUSH		(0x01),
		WB_FILLMODE_BRUSH				(0x02);
		
		private int value = 0x00;
		private WBFillMode(int value) {
			this.setValue(value);
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	public static class WBGraphicsObj
	{
		public long 			id;
		public int  			objType;

		/**
		 * Builds a new pencil object copying only id and objType. Points, colors and styles keep
		 * their defaults of null or 0, and objType keeps the source's code even when the source
		 * was not a pencil.
		 */
		public WBPencilGraphics cloneToWBPencil() 
		{
			WBPencilGraphics ret = new WBPencilGraphics();

			ret.id = this.id;
			ret.objType = this.objType;

			return ret;
		}
	}

	public static class WBPointGraphics extends WBGraphicsObj
	{
		/**
		 * Holds mutable android.graphics.Point objects. The array starts as null until it is
		 * assigned.
		 */
		public Point[]  point;
		public long 	pointColor;
		public byte	pointWidth;
	}

	public static class WBLineGraphics extends WBPointGraphics
	{
		public int 	lineStyle;//WBLineStyle
	}

	public static class WBPlaneGraphics extends WBLineGraphics
	{
		public int 	fillMode;//WBFillMode 填充模式
		public int 	brushStyle;  //WBBrushStyle 画刷样式
		public long	brushColor;
	}

	public static class WBHandGraphics extends WBPointGraphics
	{
	}

	public static class WBBeeLineGraphics  extends WBLineGraphics
	{
	}

	public static class WBArrowGraphics extends WBLineGraphics
	{
	}

	public static class WBPencilGraphics  extends WBLineGraphics
	{
	}

	public static class WBMaskPencilGraphics  extends WBLineGraphics
	{
	}

	public static class WBRectGraphics extends WBPlaneGraphics
	{
	}

	public static class WBRoundRectGraphics extends WBPlaneGraphics
	{
	}

	public static class WBEllipseGraphics extends WBPlaneGraphics
	{
	}

	/**
	 * Inherits the point list, line style and fill and brush fields from WBPlaneGraphics, in
	 * addition to the text fields it declares itself.
	 */
	public static class WBTextGraphics  extends WBPlaneGraphics
	{
		public LogFont textFont;
		public String 		text;
		public long		textColor;
	}

	public static class WBPictureGraphics  extends WBPlaneGraphics
	{
		public long 	fileStreamLength;
		public long 	fileStreamPos;
		public String 		fileName;
		public String 		fileGuid;
	}
}
