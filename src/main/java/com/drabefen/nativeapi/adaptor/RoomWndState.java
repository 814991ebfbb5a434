/*
 * Holds one screen's room window layout: a layout mode code, a full area, a full-screen data
 * block, and split and tab areas, any of which may be null. The int fields style, layoutMode and
 * dataType hold the getValue codes of the nested enums, not the enum objects. clone builds a copy
 * whose nested objects are cloned as well. Editing the copy's areas, id arrays or block lists
 * therefore leaves the original untouched.
 */
package com.drabefen.nativeapi.adaptor;

public class RoomWndState implements Cloneable{
	
	//界面风格枚举
	public enum AreaLayoutStyle {
		AREA_LAYOUT_STYLE_TILED(0),			//平铺
		AREA_LAYOUT_STYLE_TABLE(1),			//标签
		AREA_LAYOUT_STYLE_SPLIT(2),			//单独
		AREA_LAYOUT_STYLE_POP(3);			//弹出
		
		private int value = 0;  
		private AreaLayoutStyle(int value) {  
	        this.setValue(value);  
	    }  
		public int getValue() {  
	        return value;  
	    }  
	    public void setValue(int value) {  
	        this.value = value;  
	    } 
	};
	
	/**
	 * Codes are not ordinals. SPLIT_STYLE_6 has ordinal 5 but value 6, and SPLIT_STYLE_NO has
	 * ordinal 13 but value 50, so stored style codes must come from getValue, not ordinal().
	 */
	public enum SplitStyle {
		SPLIT_STYLE_AUTO(0),
		SPLIT_STYLE_1(1),
		SPLIT_STYLE_2(2),
		SPLIT_STYLE_P_IN_P(3),
		SPLIT_STYLE_4(4),
		SPLIT_STYLE_6(6),
		SPLIT_STYLE_9(9),
		SPLIT_STYLE_12(12),
		SPLIT_STYLE_16(16),
		SPLIT_STYLE_25(25),
		SPLIT_STYLE_36(36),
		SPLIT_STYLE_49(49),
		SPLIT_STYLE_64(64),
		SPLIT_STYLE_NO(50);
		
		private int value = 0;  
		private SplitStyle(int value) {  
	        this.setValue(value);  
	    }  
		public int getValue() {  
	        return value;  
	    }  
	    public void setValue(int value) {  
	        this.value = value;  
	    }   
	}; 
		
	
	/*
	 * 布局模式
	 */
	public enum LayoutMode {
		/**
		 * Codes start at 1, so ordinal() is one lower. For example, LAYOUT_MODE_DATA has ordinal 1
		 * but value 2.
		 */
		LAYOUT_MODE_NORMAL(1),				//视频
		LAYOUT_MODE_DATA(2),					//数据
		LAYOUT_MODE_VIDEO(3),				//视频全屏
		LAYOUT_MODE_DATAFULL(4);                            //数据全屏;
		
		private int value = 0;  
		private LayoutMode(int value) {  
	        this.setValue(value);  
	    }  
		public int getValue() {  
	        return value;  
	    }  
	    public void setValue(int value) {  
	        this.value = value;  
	    }  
	} 
		
	public enum DataType
	{
		DATA_TYPE_NONE(0),
		DATA_TYPE_WB(1),
		DATA_TYPE_APPSHARE(2),
		DATA_TYPE_WEB(3),
		DATA_TYPE_MEDIASHARE(4),
		DATA_TYPE_VOTE(5),
		DATA_TYPE_VIDEO(6);
		
		private int value = 0;  
		private DataType(int value) {  
	        this.setValue(value);  
	    }  
		public int getValue() {  
	        return value;  
	    }  
	    public void setValue(int value) {  
	        this.value = value;  
	    } 
	};
	
	/**
	 * @变量 id 屏幕id
	 */
	public byte 	screenID;  
	
	/**
	 * @变量 布局模式 {@link LayoutMode}
	 */
	public int 		layoutMode;
	
	
	/**
	 * @变量 FullArea 不分屏布局时使用
	 */
	public FullArea fullArea;  

	/**
	 * @变量 DataBlock 全屏显示的数据块
	 */
	public DataBlock fullDataBlock;
	
	/**
	 * @变量 splitArea 分屏布局时，分成多份时
	 */
	public AreaData splitArea; 
	
	/**
	 * @变量 tabArea 标签布局style
	 */
	public AreaData tabArea;
	
	
	@Override
	public Object clone()   
	{
	    RoomWndState o = null;
	    
	    try
	    {
	        // super.clone copies every field shallowly, including screenID and layoutMode. Each
	        // non-null reference field below is then replaced by its own clone, and null fields
	        // stay null in the copy.
	        o = (RoomWndState)super.clone(); 
	        if (fullArea != null) {
	        	o.fullArea = (FullArea) fullArea.clone();	
	        }
	        
	        if (fullDataBlock != null) {
	        	o.fullDataBlock = (DataBlock) fullDataBlock.clone();
	        }
	        
	        if (splitArea != null) {
	        	o.splitArea = (AreaData) splitArea.clone();
	        }
	        
	        if (tabArea != null) {
	        	o.tabArea = (AreaData) tabArea.clone();
	        }
	    }  
	    catch (CloneNotSupportedException e)  
	    {  
	        // The class implements Cloneable, so Object.clone does not throw here. If it did, the
	        // method would return null.
	        e.printStackTrace();
	    }  
	    return o;  
	}
	
	/**
	 * 上屏块的数据
	 */
	public static class FullArea implements Cloneable
	{
		public int style; 		// 分屏风格 {@link AreaLayoutStyle}
		public long userData; 	// 用户数据
		public byte 	idSet[]; 	// 数据块的id

		@Override
		protected Object clone() {
			FullArea o = null;
			try {
				// idSet is duplicated, so the clone and the original do not share one array.
				o = (FullArea)super.clone();			
				if (idSet != null) {
					o.idSet = idSet.clone();
				}
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return o;
		}
	}
	
	/**
	 * dataList中的数据块
	 */
	public static class DataBlock implements Cloneable, Comparable<DataBlock>
	{
		public int 	 dataType;	// 数据类型 {@link DataType}
		public long  dataID;	// 资料id
		public long  userData; 	// 用户数据
		public byte  pos;		// 数据的位置

		@Override
		protected Object clone() {
			DataBlock o = null;
			try {
				// All fields are primitives, so the shallow copy from super.clone is already a
				// full copy.
				o = (DataBlock) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return o;
		}

		/**
		 * Orders blocks by pos in ascending order, and equal pos gives 0. pos is a signed byte, so
		 * a stored 0xFF reads as -1 and sorts before pos 0.
		 */
		@Override
		public int compareTo(DataBlock another) {
			if (pos < another.pos) {
				return -1;
			} else if (pos == another.pos) {
				return 0;
			} else {
				return 1;
			}
		}
	}
	
	/**
	 * 区域所有显示数据内容
	 */
	public static class AreaData implements Cloneable
	{
		public int style;	    // 分屏风格 {@link AreaLayoutStyle}
		public long userData; 	// 用户数据
		public byte id;	 		// 区域id
		public byte screenID;	// 屏幕id
		public DataBlock[] dataBlockList; // 数据块列表

		@Override
		protected Object clone() {
			AreaData o = null;
			try {
				o = (AreaData)super.clone();
				if (dataBlockList != null) {
					// 复制数组本身，避免与原对象共用同一数组
					o.dataBlockList = dataBlockList.clone();
					// Each slot of the duplicated array is replaced with a clone of its DataBlock.
					// The copy then shares neither the array nor the block objects with the
					// original.
					for (int i = 0; i < dataBlockList.length; i++) {
						o.dataBlockList[i] = (DataBlock)dataBlockList[i].clone();
					}
				}
			} catch (CloneNotSupportedException e) {
			        e.printStackTrace();
			}
			return o;
		}

	}
	
}
