/*
 * Holds server paths and web page routes as string constants, label and color tables as string
 * arrays, and three static methods that turn a blood sugar, blood oxygen or blood pressure reading
 * into a small integer grade. The grade ranges match the array lengths: jisuanxuetang returns 0 to
 * 3 like the four-entry xuetanghub and colors_xuetang, jisuanxueyang returns 0 to 2 like
 * xueyanghub and colors_xueyang, and jisuanXueya returns 0 to 5 like hubs and colors_xueya. All
 * members are static.
 */
package com.pelravex.stroke;

/**
 * 
 * @function 该类保存系统配置的信息
 *
 */
public class SystemConfig {

	/**
	 * Not final: this copies the reference in ApiService.startUrl once, when this class is
	 * initialized, so a later change to startUrl is not seen here unless BaseUrl is reassigned
	 * too.
	 */
	public static  String BaseUrl = ApiService.startUrl;

	/*
	 * 登录
	 */
	public static final String login = "/admin/login";

    /**
     * Entries starting with /api/ are server paths; those starting with /#/ are hash routes of a
     * web page, such as the screening chart and phone registration pages.
     */
    public static final String au_mpi_patient_list = "/api/mpi-patient/list"; // 查询我的患者列表
    public static final String au_mpi_patient_create = "/api/mpi-patient/create"; // 创建新患者
    public static final String au_screening_chart_index = "/#/screening/chart"; // 筛查图表页
    public static final String phone_reg = "/#/phoneReg1"; // 手机号注册页
    public static final String stk_chart_index = "/#/qc/chart"; // 质控图表页

    public static final String au_stk_cmt_isSubmit = "/api/stk-cmt/isSubmit"; // 查询是否完成脑卒中风险评估记录提交
    public static final String au_stk_cmt_record_list = "/api/stk-cmt/record/list"; // 获取脑卒中评估记录列表
    public static final String qc_chart_index = "/#/stk/chart"; // 脑卒中图表页
    public static final String au_stk_cmt_family_get = "/api/stk/cmt/family/get"; // 获取家族史页信息
    public static final String au_stk_cmt_family_save = "/api/stk/cmt/family/save"; // 保存家族史页信息
    public static final String au_stk_cmt_life_get = "/api/stk/cmt/life/get"; // 获取不良生活习惯页信息
    public static final String au_stk_cmt_life_save = "/api/stk/cmt/life/save"; // 保存不良生活习惯页
    public static final String au_stk_cmt_baseinfo_get = "/api/stk/cmt/baseinfo/get"; // 获取体格检查页信息
    public static final String au_stk_cmt_baseinfo_save = "/api/stk/cmt/baseinfo/save"; // 保存体格检查页信息

	/*
	 * 区域列表
	 */
	public static final String areaList="/api/t-areas/get-by-pid";

	/*
	 * 获取字典
	 */
	public static final String list_by_code="/api/sys/dict/list-by-code";

	/**
	 * 验证身份证
	 */
	public static final String idcard = "/api/mpi-patient/verify/idcard";

	/*
	 * 病史采集
	 */
	public static final String stroke4_sickhispush = "/api/stk/cmt/medhis/save"; //提交
	public static final String stroke4_sickhisget = "/api/stk/cmt/medhis/get"; //查询

	/*
	心电图
	 */
	public static final String stroke7_xindianpush = "/api/stk/cmt/heart/save"; //提交
	public static final String stroke7_xindianget = "/api/stk/cmt/heart/get"; //查询
	/*
	血管情况及颅脑影像
	 */
	public static final String stroke6_vl_save = "/api/stk/cmt/angiopathy/save"; //提交
	public static final String stroke6_vl_vl = "/api/stk/cmt/angiopathy/get"; //查询


	/*
	血常规 尿常规 生化
	 */
	public static final String stroke8_lab_save = "/api/stk/cmt/lab/save"; //提交
	public static final String stroke8_lab_lab = "/api/stk/cmt/lab/get"; //查询

	/*
	 心血管事件风险
	 */
	public static final String stroke9push = "/api/stk/cmt/cv/save"; //提交
	public static final String stroke9get = "/api/stk/cmt/cv/get"; //查询

	/*
	卒中风险评估结果
	 */
	public static final String stroke10_result_save = "/api/stk/cmt/risk/result/save"; //提交
	public static final String stroke10_result_get = "/api/stk/cmt/risk/result/get"; //查询
	public static final String stroke_result_pull = "/api/stk-cmt/pull"; //查询缺失项

    /*
心脑血管诊疗经过
 */
	public static final String stroke5_phc_save = "/api/stk/cmt/phc/save"; //提交
	public static final String stroke5_phc_get = "/api/stk/cmt/phc/get"; //查询

	public static final String hasEditAuthority = "/phms/acc/doctor/auth/edit";

	/**
	 * Each four-entry shenghua_ array maps a grade 0 to 3 to a label; an empty string leaves that
	 * grade without one, as at index 1 of shenghua_tanghuadanbai and index 2 of
	 * shenghua_xuedimizhi.
	 */
	public static String[] shenghua_niao = {"正常", "异常", "异常", "异常"};
	public static String[] shenghua_tanghuadanbai = {"正常", "", "偏低", "偏高"};
	public static String[] shenghua_xuedimizhi = {"正常", "临界血低密度脂蛋白值", "", "血低密度脂蛋白偏高"};
	public static String[] shenghua_xuetongti = {"正常", "临界血酮体值", "血酮体偏低", "血酮体偏高"};
	public static String[] shenghua_xuegaomizhi = {"正常", "临界血高密度脂蛋白值", "血高密度脂蛋白偏低", "血高密度脂蛋白偏高"};
	public static String[] shenghua_xuesanzhi = {"正常", "临界血甘油三酯值", "血甘油三酯偏低", "血甘油三酯偏高"};
	public static String[] shenghua_xuedanguchun = {"正常", "临界血总胆固醇值", "血总胆固醇偏低", "血总胆固醇偏高"};
	public static String[] shenghua_xuetang = {"正常", "临界血糖值", "血糖值偏低", "血糖值偏高"};
	/**
	 * Positional: indices 0 to 3 and 20 to 22 are empty strings, so a lookup there yields no name;
	 * the 27 entries run up to index 26.
	 */
	public static String[] shenghuaName = {"", "", "", "", "血糖", "血总胆固醇", "血甘油三脂", "血高密度脂蛋白", "血酮体", "尿液亚硝酸盐", "尿液白细胞", "尿胆原", "尿蛋白", "尿潜血", "尿酮体", "尿胆红素", "尿糖", "尿维生素C", "尿PH", "尿比重", "", "", "", "尿酸", "血低密度脂蛋白", "糖化血红蛋白", "同型半胱氨酸"};

	/**
	 * Six entries, as many as hubs and the 0 to 5 grades of jisuanXueya.
	 */
	public static String[] colors_xueya = new String[]{"#008040", "#50af61", "#879f26", "#f5b944", "#f09964", "#f9493c"};

	public static String[] colors_xueyang = new String[]{"#f9493c", "#879f26", "#008040"};

	public static String[] colors_xuetang= new String[]{"#f9493c","#50af61","#50af61","#f9493c"};

	public static String[] colors_shenghua= new String[]{"#1be720","#ffd800","#f72323","#f72323"};

	public static String[] xindainhubs= new String[]{"正常","轻度","中度","重度"};

	public static String[] colors_xindian= new String[]{"#008000","#ffcc00","#ff6600","#ff0000"};

	public static String[] xuetangtime = new String[]{"凌晨","早餐前","早餐后","午餐前","午餐后","晚饭前","晚饭后","睡前"};
	public static String[] xuetanghub = new String[]{"血糖偏低","控制良好","控制一般","血糖偏高"};

	public static String[] xueyanghub = new String[]{"低血氧症","有供氧不足","正常"};

	public static String[] hubs = new String[]{"低血压","正常","正常高","轻度","中度","重度"};

	/**
	 * 计算血糖状态，flag 为 "0" 时按空腹标准
	 */
	public static int jisuanxuetang( String xuetang, String flag) {
		// A null reading returns 0 at once; flag must not be null because flag.equals is called on
		// it.
		int re=0;
		if (xuetang == null) {
			re = 0;
		} else {

			// If parsing fails the exception is printed and the value stays 0, so the result is
			// grade 0, the same as for a null reading.
			float xuetangvalue = 0;
			try {
				xuetangvalue = Float.valueOf(xuetang);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Flag "0" uses the cut-offs 4.4, 6.1 and 7.0; any other flag uses 4.4, 8.0 and 10.
			// For "6.5", flag "0" gives 2 and another flag gives 1; exactly 7.0 or 10 still gives
			// 2 because those tests use <=.
			if (flag.equals("0")) {
				if (xuetangvalue < 4.4)
					re = 0;
				else if (xuetangvalue < 6.1f)
					re = 1;
				else if (xuetangvalue <= 7.0)
					re = 2;
				else if (xuetangvalue > 7.0)
					re = 3;
			} else {
				if (xuetangvalue < 4.4)
					re = 0;
				else if (xuetangvalue < 8.0)
					re = 1;
				else if (xuetangvalue <= 10)
					re = 2;
				else if (xuetangvalue > 10)
					re = 3;
			}
		}
		return re;
	}

	/**
	 * 计算血氧状态
	 */
	public static int jisuanxueyang(int xueyang) {
		// Below 90 gives 0, 90 to 94 gives 1, 95 to 100 gives 2; for example 93 gives 1.
		int re = 0;
		if (xueyang < 90) {
			re = 0;
		} else if (xueyang < 95) {
			re = 1;

		} else if (xueyang <= 100) {

			re = 2;
		}
		return re;
	}

	/**
	 * 计算血压状态
	 */
	public static int jisuanXueya(int shousuoya, int shuzhangya) {
		// The starting values are placeholders: each if-chain below covers every int, so both are
		// always overwritten with a grade from 0 to 5.
		int rel = shousuoya;
		int reh = shuzhangya;
		if (shuzhangya <= 60) {
			rel = 0;
		} else if (shuzhangya < 80) {
			rel = 1;

		} else if (shuzhangya < 90) {

			rel = 2;
		} else if (shuzhangya < 100) {

			rel = 3;
		} else if (shuzhangya < 110) {

			rel = 4;
		} else if (shuzhangya >= 110) {
			rel = 5;

		}
		if (shousuoya <= 100) {
			reh = 0;
		} else if (shousuoya < 120) {
			reh = 1;

		} else if (shousuoya < 140) {

			reh = 2;
		} else if (shousuoya < 160) {

			reh = 3;
		} else if (shousuoya < 180) {

			reh = 4;
		} else if (shousuoya >= 180) {
			reh = 5;

		}
		// The higher of the two grades wins: for (130, 95) shousuoya grades 2 and shuzhangya
		// grades 3, so 3 is returned.
		return Math.max(rel, reh);
	}

    /**
     * 血压
     */
    public static final String upBloodPressure = "/api/det/bp/save";//提交血压
    public static final String bloodPressureList = "/api/det/bp/list";//获取血压列表
    public static final String delBloodPressure = "/api/det/bp/delete";//删除血压列表

    /**
     * 血糖
     */
    public static final String upBloodSugar = "/api/det/bs/save";//提交血糖
    public static final String bloodSugarList = "/api/det/bs/list";//获取血糖列表
    public static final String delBloodSugar = "/api/det/bs/delete";//删除血糖列表

    /**
     * 生化
     */
    public static final String upshenghua = "/api/det/bio/save";//提交生化
    /**
     * The bp, bs and bio groups share one pattern: save, list and delete paths under /api/det/
     * plus the group name.
     */
    public static final String shenghualist = "/api/det/bio/list";//获取生化列表
    public static final String delshenghua = "/api/det/bio/delete";//删除生化列表

}
