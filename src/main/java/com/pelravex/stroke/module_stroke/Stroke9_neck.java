/*
 * Loads, shows and saves one neck-vessel examination record made of three sections held under
 * res.getInfo(): the base vessel check, the plaque section and the narrowing section. onCreateView
 * binds the views with ButterKnife, reads the record id and a forshow flag from the arguments,
 * attaches the check-result listener and then calls getNetInfo. A successful load stores the
 * parsed Stroke9Res in res and calls fillData, which turns each stored code into a checked radio
 * button. On save, the three getValue methods write the current widget state back into that same
 * res object, and save posts res.getInfo() as JSON. res is therefore the state shared by loading
 * and saving, and most fields are short numeric strings in which the empty string means no answer.
 */
package com.pelravex.stroke.module_stroke;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.module_stroke.res.Stroke9Res;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.MyRadioGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Extends InnerFragment, which supplies the helpers this class calls (showPogress, disPogress,
 * Toast and goNext) and the userFinish hook overridden below. All view fields are injected by
 * ButterKnife.bind in onCreateView, so they stay null until that call and are null again after
 * onDestroyView unbinds them.
 */
public class Stroke9_neck extends InnerFragment {

    /**
     * Holds the check date. It is written only by the picker callback in choseTime and by
     * fillData. save reads it through getTextValue into CheckTime, so a date that was never loaded
     * and never picked is sent as an empty string.
     */
    @BindView(R.id.tx_check_time)
    TextView txCheckTime;
    /**
     * Free-text examiner field. getEdValue trims it and writes it into CheckUser on save, and
     * fillData restores it from CheckUser after a successful load.
     */
    @BindView(R.id.ed_check_user)
    EditText edCheckUser;
    /**
     * Despite its tx prefix this view is an EditText. It maps to CheckDeptName and is read through
     * getTextValue, which takes any TextView and therefore accepts it.
     */
    @BindView(R.id.tx_check_dept)
    EditText txCheckDept;
    /**
     * The two buttons of rgJianchajieguo encode CheckResult: the first stores "0" and the second
     * stores "1". The second button controls everything below it. initListener shows linYichang
     * only while it is checked, and the plaque and narrowing readers fill their fields only in
     * that case and blank them otherwise.
     */
    @BindView(R.id.rb_jianchajieguo1)
    RadioButton rbJianchajieguo1;
    @BindView(R.id.rb_jianchajieguo2)
    RadioButton rbJianchajieguo2;
    @BindView(R.id.rg_jianchajieguo)
    RadioGroup rgJianchajieguo;
    /**
     * Left IMT group. The first button stores ImtNeckLeft as "0" and the second stores "1".
     * getValueCervicalVessels reads this group only when the check result is the second button, so
     * the group matters only in the abnormal case.
     */
    @BindView(R.id.rb_zuocejingzong1)
    RadioButton rbZuocejingzong1;
    @BindView(R.id.rb_zuocejingzong2)
    RadioButton rbZuocejingzong2;
    @BindView(R.id.rg_zuocejingzong)
    RadioGroup rgZuocejingzong;
    /**
     * Right IMT group, with the same mapping as the left one: the first button stores ImtNeckRight
     * as "0" and the second stores "1". It is read only when the second check-result button is
     * checked.
     */
    @BindView(R.id.rb_youcejingzong1)
    RadioButton rbYoucejingzong1;
    @BindView(R.id.rb_youcejingzong2)
    RadioButton rbYoucejingzong2;
    @BindView(R.id.rg_youcejingzong)
    RadioGroup rgYoucejingzong;
    /**
     * Three-way plaque count. Buttons one to three store PlaqueNumber as "0", "1" and "2", so the
     * stored code is the button's position minus one. fillData uses the same table in the other
     * direction.
     */
    @BindView(R.id.rb_bankuaishuiliang1)
    RadioButton rbBankuaishuiliang1;
    @BindView(R.id.rb_bankuaishuiliang2)
    RadioButton rbBankuaishuiliang2;
    @BindView(R.id.rb_bankuaishuiliang3)
    RadioButton rbBankuaishuiliang3;
    @BindView(R.id.rg_bankuaishuliang)
    RadioGroup rgBankuaishuliang;
    /**
     * The next ten two-button groups hold the form fields: five sites per side in the order
     * Carotid, Sinus, Internal, Sa and Va, left side first. Unlike the IMT groups, the first
     * button stores "1" and the second stores "0", and fillData applies the reverse of that
     * mapping.
     */
    @BindView(R.id.rb_zuocexingtai_jingzong1)
    RadioButton rbZuocexingtaiJingzong1;
    @BindView(R.id.rb_zuocexingtai_jingzong2)
    RadioButton rbZuocexingtaiJingzong2;
    @BindView(R.id.rg_zuocexingtai_jingzong)
    RadioGroup rgZuocexingtaiJingzong;
    @BindView(R.id.rb_zuocexingtai_doubu1)
    RadioButton rbZuocexingtaiDoubu1;
    @BindView(R.id.rb_zuocexingtai_doubu2)
    RadioButton rbZuocexingtaiDoubu2;
    @BindView(R.id.rg_zuocexingtai_doubu)
    RadioGroup rgZuocexingtaiDoubu;
    @BindView(R.id.rb_zuocexingtai_jningei1)
    RadioButton rbZuocexingtaiJningei1;
    @BindView(R.id.rb_zuocexingtai_jningei2)
    RadioButton rbZuocexingtaiJningei2;
    @BindView(R.id.rg_zuocexingtai_jningei)
    RadioGroup rgZuocexingtaiJningei;
    @BindView(R.id.rb_zuocexingtai_suoguxiadongmai1)
    RadioButton rbZuocexingtaiSuoguxiadongmai1;
    @BindView(R.id.rb_zuocexingtai_suoguxiadongmai2)
    RadioButton rbZuocexingtaiSuoguxiadongmai2;
    @BindView(R.id.rg_zuocexingtai_suoguxiadongmai)
    RadioGroup rgZuocexingtaiSuoguxiadongmai;
    @BindView(R.id.rb_zuocexingtai_zhuidongmai1)
    RadioButton rbZuocexingtaiZhuidongmai1;
    @BindView(R.id.rb_zuocexingtai_zhuidongmai2)
    RadioButton rbZuocexingtaiZhuidongmai2;
    @BindView(R.id.rg_zuocexingtai_zhuidongmai)
    RadioGroup rgZuocexingtaiZhuidongmai;
    /**
     * Right-side form groups. They keep the same site order as the left ones and the same mapping,
     * first button "1" and second button "0", and they write the ...FormRight fields.
     */
    @BindView(R.id.rb_youcexingtai_jingzong1)
    RadioButton rbYoucexingtaiJingzong1;
    @BindView(R.id.rb_youcexingtai_jingzong2)
    RadioButton rbYoucexingtaiJingzong2;
    @BindView(R.id.rg_youcexingtai_jingzong)
    RadioGroup rgYoucexingtaiJingzong;
    @BindView(R.id.rb_youcexingtai_doubu1)
    RadioButton rbYoucexingtaiDoubu1;
    @BindView(R.id.rb_youcexingtai_doubu2)
    RadioButton rbYoucexingtaiDoubu2;
    @BindView(R.id.rg_youcexingtai_doubu)
    RadioGroup rgYoucexingtaiDoubu;
    @BindView(R.id.rb_youcexingtai_jningei1)
    RadioButton rbYoucexingtaiJningei1;
    @BindView(R.id.rb_youcexingtai_jningei2)
    RadioButton rbYoucexingtaiJningei2;
    @BindView(R.id.rg_youcexingtai_jningei)
    RadioGroup rgYoucexingtaiJningei;
    @BindView(R.id.rb_youcexingtai_suoguxiadongmai1)
    RadioButton rbYoucexingtaiSuoguxiadongmai1;
    @BindView(R.id.rb_youcexingtai_suoguxiadongmai2)
    RadioButton rbYoucexingtaiSuoguxiadongmai2;
    @BindView(R.id.rg_youcexingtai_suoguxiadongmai)
    RadioGroup rgYoucexingtaiSuoguxiadongmai;
    @BindView(R.id.rb_youcexingtai_zhuidongmai1)
    RadioButton rbYoucexingtaiZhuidongmai1;
    @BindView(R.id.rb_youcexingtai_zhuidongmai2)
    RadioButton rbYoucexingtaiZhuidongmai2;
    @BindView(R.id.rg_youcexingtai_zhuidongmai)
    RadioGroup rgYoucexingtaiZhuidongmai;
    /**
     * Left-side ulcer groups. They cover the same five sites and use the same two-button encoding
     * as the form groups (first button "1", second "0"), writing the ...UlcerLeft fields of the
     * plaque section.
     */
    @BindView(R.id.rb_zuocekuiyang_jingzong1)
    RadioButton rbZuocekuiyangJingzong1;
    @BindView(R.id.rb_zuocekuiyang_jingzong2)
    RadioButton rbZuocekuiyangJingzong2;
    @BindView(R.id.rg_zuocekuiyang_jingzong)
    RadioGroup rgZuocekuiyangJingzong;
    @BindView(R.id.rb_zuocekuiyang_doubu1)
    RadioButton rbZuocekuiyangDoubu1;
    @BindView(R.id.rb_zuocekuiyang_doubu2)
    RadioButton rbZuocekuiyangDoubu2;
    @BindView(R.id.rg_zuocekuiyang_doubu)
    RadioGroup rgZuocekuiyangDoubu;
    @BindView(R.id.rb_zuocekuiyang_jningei1)
    RadioButton rbZuocekuiyangJningei1;
    @BindView(R.id.rb_zuocekuiyang_jningei2)
    RadioButton rbZuocekuiyangJningei2;
    @BindView(R.id.rg_zuocekuiyang_jningei)
    RadioGroup rgZuocekuiyangJningei;
    @BindView(R.id.rb_zuocekuiyang_suoguxiadongmai1)
    RadioButton rbZuocekuiyangSuoguxiadongmai1;
    @BindView(R.id.rb_zuocekuiyang_suoguxiadongmai2)
    RadioButton rbZuocekuiyangSuoguxiadongmai2;
    @BindView(R.id.rg_zuocekuiyang_suoguxiadongmai)
    RadioGroup rgZuocekuiyangSuoguxiadongmai;
    @BindView(R.id.rb_zuocekuiyang_zhuidongmai1)
    RadioButton rbZuocekuiyangZhuidongmai1;
    @BindView(R.id.rb_zuocekuiyang_zhuidongmai2)
    RadioButton rbZuocekuiyangZhuidongmai2;
    @BindView(R.id.rg_zuocekuiyang_zhuidongmai)
    RadioGroup rgZuocekuiyangZhuidongmai;
    /**
     * Right-side ulcer groups, mirroring the left ones and writing the ...UlcerRight fields with
     * the same first-is-"1" mapping.
     */
    @BindView(R.id.rb_youcekuiyang_jingzong1)
    RadioButton rbYoucekuiyangJingzong1;
    @BindView(R.id.rb_youcekuiyang_jingzong2)
    RadioButton rbYoucekuiyangJingzong2;
    @BindView(R.id.rg_youcekuiyang_jingzong)
    RadioGroup rgYoucekuiyangJingzong;
    @BindView(R.id.rb_youcekuiyang_doubu1)
    RadioButton rbYoucekuiyangDoubu1;
    @BindView(R.id.rb_youcekuiyang_doubu2)
    RadioButton rbYoucekuiyangDoubu2;
    @BindView(R.id.rg_youcekuiyang_doubu)
    RadioGroup rgYoucekuiyangDoubu;
    @BindView(R.id.rb_youcekuiyang_jningei1)
    RadioButton rbYoucekuiyangJningei1;
    @BindView(R.id.rb_youcekuiyang_jningei2)
    RadioButton rbYoucekuiyangJningei2;
    @BindView(R.id.rg_youcekuiyang_jningei)
    RadioGroup rgYoucekuiyangJningei;
    @BindView(R.id.rb_youcekuiyang_suoguxiadongmai1)
    RadioButton rbYoucekuiyangSuoguxiadongmai1;
    @BindView(R.id.rb_youcekuiyang_suoguxiadongmai2)
    RadioButton rbYoucekuiyangSuoguxiadongmai2;
    @BindView(R.id.rg_youcekuiyang_suoguxiadongmai)
    RadioGroup rgYoucekuiyangSuoguxiadongmai;
    @BindView(R.id.rb_youcekuiyang_zhuidongmai1)
    RadioButton rbYoucekuiyangZhuidongmai1;
    @BindView(R.id.rb_youcekuiyang_zhuidongmai2)
    RadioButton rbYoucekuiyangZhuidongmai2;
    @BindView(R.id.rg_youcekuiyang_zhuidongmai)
    RadioGroup rgYoucekuiyangZhuidongmai;
    /**
     * The echoing groups have four buttons each and are declared as MyRadioGroup rather than
     * RadioGroup. Button n stores the code "n", so the stored values run from "1" to "4" with no
     * "0". This is unlike the narrowing groups further down, which start at "0".
     */
    @BindView(R.id.rb_zuocehuisheng_jingzong1)
    RadioButton rbZuocehuishengJingzong1;
    @BindView(R.id.rb_zuocehuisheng_jingzong2)
    RadioButton rbZuocehuishengJingzong2;
    @BindView(R.id.rb_zuocehuisheng_jingzong3)
    RadioButton rbZuocehuishengJingzong3;
    @BindView(R.id.rb_zuocehuisheng_jingzong4)
    RadioButton rbZuocehuishengJingzong4;
    @BindView(R.id.rg_zuocehuisheng_jingzong)
    MyRadioGroup rgZuocehuishengJingzong;
    @BindView(R.id.rb_zuocehuisheng_doubu1)
    RadioButton rbZuocehuishengDoubu1;
    @BindView(R.id.rb_zuocehuisheng_doubu2)
    RadioButton rbZuocehuishengDoubu2;
    @BindView(R.id.rb_zuocehuisheng_doubu3)
    RadioButton rbZuocehuishengDoubu3;
    @BindView(R.id.rb_zuocehuisheng_doubu4)
    RadioButton rbZuocehuishengDoubu4;
    @BindView(R.id.rg_zuocehuisheng_doubu)
    MyRadioGroup rgZuocehuishengDoubu;
    @BindView(R.id.rb_zuocehuisheng_jingnei1)
    RadioButton rbZuocehuishengJingnei1;
    @BindView(R.id.rb_zuocehuisheng_jingnei2)
    RadioButton rbZuocehuishengJingnei2;
    @BindView(R.id.rb_zuocehuisheng_jingnei3)
    RadioButton rbZuocehuishengJingnei3;
    @BindView(R.id.rb_zuocehuisheng_jingnei4)
    RadioButton rbZuocehuishengJingnei4;
    @BindView(R.id.rg_zuocehuisheng_jingnei)
    MyRadioGroup rgZuocehuishengJingnei;
    @BindView(R.id.rb_zuocehuisheng_suoguxiadongmai1)
    RadioButton rbZuocehuishengSuoguxiadongmai1;
    @BindView(R.id.rb_zuocehuisheng_suoguxiadongmai2)
    RadioButton rbZuocehuishengSuoguxiadongmai2;
    @BindView(R.id.rb_zuocehuisheng_suoguxiadongmai3)
    RadioButton rbZuocehuishengSuoguxiadongmai3;
    @BindView(R.id.rb_zuocehuisheng_suoguxiadongmai4)
    RadioButton rbZuocehuishengSuoguxiadongmai4;
    @BindView(R.id.rg_zuocehuisheng_suoguxiadongmai)
    MyRadioGroup rgZuocehuishengSuoguxiadongmai;
    @BindView(R.id.rb_zuocehuisheng_zhuidongmai1)
    RadioButton rbZuocehuishengZhuidongmai1;
    @BindView(R.id.rb_zuocehuisheng_zhuidongmai2)
    RadioButton rbZuocehuishengZhuidongmai2;
    @BindView(R.id.rb_zuocehuisheng_zhuidongmai3)
    RadioButton rbZuocehuishengZhuidongmai3;
    @BindView(R.id.rb_zuocehuisheng_zhuidongmai4)
    RadioButton rbZuocehuishengZhuidongmai4;
    @BindView(R.id.rg_zuocehuisheng_zhuidongmai)
    MyRadioGroup rgZuocehuishengZhuidongmai;
    /**
     * Right-side echoing groups. They use the same four-button MyRadioGroup layout as the left
     * ones, and button n stores "n" into the ...EchoingRight fields.
     */
    @BindView(R.id.rb_youcehuisheng_jingzong1)
    RadioButton rbYoucehuishengJingzong1;
    @BindView(R.id.rb_youcehuisheng_jingzong2)
    RadioButton rbYoucehuishengJingzong2;
    @BindView(R.id.rb_youcehuisheng_jingzong3)
    RadioButton rbYoucehuishengJingzong3;
    @BindView(R.id.rb_youcehuisheng_jingzong4)
    RadioButton rbYoucehuishengJingzong4;
    @BindView(R.id.rg_youcehuisheng_jingzong)
    MyRadioGroup rgYoucehuishengJingzong;
    @BindView(R.id.rb_youcehuisheng_doubu1)
    RadioButton rbYoucehuishengDoubu1;
    @BindView(R.id.rb_youcehuisheng_doubu2)
    RadioButton rbYoucehuishengDoubu2;
    @BindView(R.id.rb_youcehuisheng_doubu3)
    RadioButton rbYoucehuishengDoubu3;
    @BindView(R.id.rb_youcehuisheng_doubu4)
    RadioButton rbYoucehuishengDoubu4;
    @BindView(R.id.rg_youcehuisheng_doubu)
    MyRadioGroup rgYoucehuishengDoubu;
    @BindView(R.id.rb_youcehuisheng_jingnei1)
    RadioButton rbYoucehuishengJingnei1;
    @BindView(R.id.rb_youcehuisheng_jingnei2)
    RadioButton rbYoucehuishengJingnei2;
    @BindView(R.id.rb_youcehuisheng_jingnei3)
    RadioButton rbYoucehuishengJingnei3;
    @BindView(R.id.rb_youcehuisheng_jingnei4)
    RadioButton rbYoucehuishengJingnei4;
    @BindView(R.id.rg_youcehuisheng_jingnei)
    MyRadioGroup rgYoucehuishengJingnei;
    @BindView(R.id.rb_youcehuisheng_suoguxiadongmai1)
    RadioButton rbYoucehuishengSuoguxiadongmai1;
    @BindView(R.id.rb_youcehuisheng_suoguxiadongmai2)
    RadioButton rbYoucehuishengSuoguxiadongmai2;
    @BindView(R.id.rb_youcehuisheng_suoguxiadongmai3)
    RadioButton rbYoucehuishengSuoguxiadongmai3;
    @BindView(R.id.rb_youcehuisheng_suoguxiadongmai4)
    RadioButton rbYoucehuishengSuoguxiadongmai4;
    @BindView(R.id.rg_youcehuisheng_suoguxiadongmai)
    MyRadioGroup rgYoucehuishengSuoguxiadongmai;
    @BindView(R.id.rb_youcehuisheng_zhuidongmai1)
    RadioButton rbYoucehuishengZhuidongmai1;
    @BindView(R.id.rb_youcehuisheng_zhuidongmai2)
    RadioButton rbYoucehuishengZhuidongmai2;
    @BindView(R.id.rb_youcehuisheng_zhuidongmai3)
    RadioButton rbYoucehuishengZhuidongmai3;
    @BindView(R.id.rb_youcehuisheng_zhuidongmai4)
    RadioButton rbYoucehuishengZhuidongmai4;
    @BindView(R.id.rg_youcehuisheng_zhuidongmai)
    MyRadioGroup rgYoucehuishengZhuidongmai;
    /**
     * The narrowing groups have five buttons each in a MyRadioGroup, and button n stores n minus
     * one, so the codes run from "0" to "4". For example, the third left carotid button writes
     * NbCarotidNrLeft as "2", and fillData maps "2" back to that same button.
     */
    @BindView(R.id.rb_zuocexiazhai_jingzong1)
    RadioButton rbZuocexiazhaiJingzong1;
    @BindView(R.id.rb_zuocexiazhai_jingzong2)
    RadioButton rbZuocexiazhaiJingzong2;
    @BindView(R.id.rb_zuocexiazhai_jingzong3)
    RadioButton rbZuocexiazhaiJingzong3;
    @BindView(R.id.rb_zuocexiazhai_jingzong4)
    RadioButton rbZuocexiazhaiJingzong4;
    @BindView(R.id.rb_zuocexiazhai_jingzong5)
    RadioButton rbZuocexiazhaiJingzong5;
    @BindView(R.id.rg_zuocexiazhai_jingzong)
    MyRadioGroup rgZuocexiazhaiJingzong;
    @BindView(R.id.rb_zuocexiazhai_doubu1)
    RadioButton rbZuocexiazhaiDoubu1;
    @BindView(R.id.rb_zuocexiazhai_doubu2)
    RadioButton rbZuocexiazhaiDoubu2;
    @BindView(R.id.rb_zuocexiazhai_doubu3)
    RadioButton rbZuocexiazhaiDoubu3;
    @BindView(R.id.rb_zuocexiazhai_doubu4)
    RadioButton rbZuocexiazhaiDoubu4;
    @BindView(R.id.rb_zuocexiazhai_doubu5)
    RadioButton rbZuocexiazhaiDoubu5;
    @BindView(R.id.rg_zuocexiazhai_doubu)
    MyRadioGroup rgZuocexiazhaiDoubu;
    @BindView(R.id.rb_zuocexiazhai_jingnei1)
    RadioButton rbZuocexiazhaiJingnei1;
    @BindView(R.id.rb_zuocexiazhai_jingnei2)
    RadioButton rbZuocexiazhaiJingnei2;
    @BindView(R.id.rb_zuocexiazhai_jingnei3)
    RadioButton rbZuocexiazhaiJingnei3;
    @BindView(R.id.rb_zuocexiazhai_jingnei4)
    RadioButton rbZuocexiazhaiJingnei4;
    @BindView(R.id.rb_zuocexiazhai_jingnei5)
    RadioButton rbZuocexiazhaiJingnei5;
    @BindView(R.id.rg_zuocexiazhai_jingnei)
    MyRadioGroup rgZuocexiazhaiJingnei;
    @BindView(R.id.rb_zuocexiazhai_suoguxiadongmai1)
    RadioButton rbZuocexiazhaiSuoguxiadongmai1;
    @BindView(R.id.rb_zuocexiazhai_suoguxiadongmai2)
    RadioButton rbZuocexiazhaiSuoguxiadongmai2;
    @BindView(R.id.rb_zuocexiazhai_suoguxiadongmai3)
    RadioButton rbZuocexiazhaiSuoguxiadongmai3;
    @BindView(R.id.rb_zuocexiazhai_suoguxiadongmai4)
    RadioButton rbZuocexiazhaiSuoguxiadongmai4;
    @BindView(R.id.rb_zuocexiazhai_suoguxiadongmai5)
    RadioButton rbZuocexiazhaiSuoguxiadongmai5;
    @BindView(R.id.rg_zuocexiazhai_suoguxiadongmai)
    MyRadioGroup rgZuocexiazhaiSuoguxiadongmai;
    @BindView(R.id.rb_zuocexiazhai_zhuidongmai1)
    RadioButton rbZuocexiazhaiZhuidongmai1;
    @BindView(R.id.rb_zuocexiazhai_zhuidongmai2)
    RadioButton rbZuocexiazhaiZhuidongmai2;
    @BindView(R.id.rb_zuocexiazhai_zhuidongmai3)
    RadioButton rbZuocexiazhaiZhuidongmai3;
    @BindView(R.id.rb_zuocexiazhai_zhuidongmai4)
    RadioButton rbZuocexiazhaiZhuidongmai4;
    @BindView(R.id.rb_zuocexiazhai_zhuidongmai5)
    RadioButton rbZuocexiazhaiZhuidongmai5;
    @BindView(R.id.rg_zuocexiazhai_zhuidongmai)
    MyRadioGroup rgZuocexiazhaiZhuidongmai;
    /**
     * Right-side narrowing groups. They use the same five-button, zero-based coding as the left
     * ones and write the ...NrRight fields.
     */
    @BindView(R.id.rb_youcexiazhai_jingzong1)
    RadioButton rbYoucexiazhaiJingzong1;
    @BindView(R.id.rb_youcexiazhai_jingzong2)
    RadioButton rbYoucexiazhaiJingzong2;
    @BindView(R.id.rb_youcexiazhai_jingzong3)
    RadioButton rbYoucexiazhaiJingzong3;
    @BindView(R.id.rb_youcexiazhai_jingzong4)
    RadioButton rbYoucexiazhaiJingzong4;
    @BindView(R.id.rb_youcexiazhai_jingzong5)
    RadioButton rbYoucexiazhaiJingzong5;
    @BindView(R.id.rg_youcexiazhai_jingzong)
    MyRadioGroup rgYoucexiazhaiJingzong;
    @BindView(R.id.rb_youcexiazhai_doubu1)
    RadioButton rbYoucexiazhaiDoubu1;
    @BindView(R.id.rb_youcexiazhai_doubu2)
    RadioButton rbYoucexiazhaiDoubu2;
    @BindView(R.id.rb_youcexiazhai_doubu3)
    RadioButton rbYoucexiazhaiDoubu3;
    @BindView(R.id.rb_youcexiazhai_doubu4)
    RadioButton rbYoucexiazhaiDoubu4;
    @BindView(R.id.rb_youcexiazhai_doubu5)
    RadioButton rbYoucexiazhaiDoubu5;
    @BindView(R.id.rg_youcexiazhai_doubu)
    MyRadioGroup rgYoucexiazhaiDoubu;
    @BindView(R.id.rb_youcexiazhai_jingnei1)
    RadioButton rbYoucexiazhaiJingnei1;
    @BindView(R.id.rb_youcexiazhai_jingnei2)
    RadioButton rbYoucexiazhaiJingnei2;
    @BindView(R.id.rb_youcexiazhai_jingnei3)
    RadioButton rbYoucexiazhaiJingnei3;
    @BindView(R.id.rb_youcexiazhai_jingnei4)
    RadioButton rbYoucexiazhaiJingnei4;
    @BindView(R.id.rb_youcexiazhai_jingnei5)
    RadioButton rbYoucexiazhaiJingnei5;
    @BindView(R.id.rg_youcexiazhai_jingnei)
    MyRadioGroup rgYoucexiazhaiJingnei;
    @BindView(R.id.rb_youcexiazhai_suoguxiadongmai1)
    RadioButton rbYoucexiazhaiSuoguxiadongmai1;
    @BindView(R.id.rb_youcexiazhai_suoguxiadongmai2)
    RadioButton rbYoucexiazhaiSuoguxiadongmai2;
    @BindView(R.id.rb_youcexiazhai_suoguxiadongmai3)
    RadioButton rbYoucexiazhaiSuoguxiadongmai3;
    @BindView(R.id.rb_youcexiazhai_suoguxiadongmai4)
    RadioButton rbYoucexiazhaiSuoguxiadongmai4;
    @BindView(R.id.rb_youcexiazhai_suoguxiadongmai5)
    RadioButton rbYoucexiazhaiSuoguxiadongmai5;
    @BindView(R.id.rg_youcexiazhai_suoguxiadongmai)
    MyRadioGroup rgYoucexiazhaiSuoguxiadongmai;
    @BindView(R.id.rb_youcexiazhai_zhuidongmai1)
    RadioButton rbYoucexiazhaiZhuidongmai1;
    @BindView(R.id.rb_youcexiazhai_zhuidongmai2)
    RadioButton rbYoucexiazhaiZhuidongmai2;
    @BindView(R.id.rb_youcexiazhai_zhuidongmai3)
    RadioButton rbYoucexiazhaiZhuidongmai3;
    @BindView(R.id.rb_youcexiazhai_zhuidongmai4)
    RadioButton rbYoucexiazhaiZhuidongmai4;
    @BindView(R.id.rb_youcexiazhai_zhuidongmai5)
    RadioButton rbYoucexiazhaiZhuidongmai5;
    @BindView(R.id.rg_youcexiazhai_zhuidongmai)
    MyRadioGroup rgYoucexiazhaiZhuidongmai;
    /**
     * This button is hidden in onCreateView when the forshow argument is true. Its click is bound
     * to submit, which only calls save.
     */
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView. Unbinding sets the
     * bound view fields to null, which is why the load callback checks getView before touching any
     * widget.
     */
    Unbinder unbinder;
    /**
     * Formats a picked date as a four-digit year, a two-digit month and a two-digit day joined by
     * slashes. This is the text that later goes into CheckTime unchanged.
     */
    SimpleDateFormat sfdisplay = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Container that is visible only while the second check-result button is checked. initListener
     * hides it at start, and the group listener toggles it afterwards, including when fillData
     * checks that button.
     */
    @BindView(R.id.lin_yichang)
    LinearLayout linYichang;

    /**
     * Record id taken from the arguments. It is both the single parameter of the load request and
     * the id written into each of the three sections before saving.
     */
    private String strokeBaseInfoId;
    private String patientId;
    private String docId;
    /**
     * Parsed load response, and the one object that save serializes. It stays null until a
     * response parses. It is also assigned when the response type is not "1", so after such a
     * reply save will still post whatever Gson built.
     */
    Stroke9Res res;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout with no parent. The fragment framework attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_stroke_neck,null);
        // Binding has to come before the forshow check, which uses btnSave, and before
        // initListener, which uses linYichang and rgJianchajieguo. Otherwise those fields would
        // still be null.
        unbinder =  ButterKnife.bind(this,view);
        // The three ids come from the fragment's arguments bundle. For a missing key,
        // Bundle.getString returns null, and that null is what gets stored and later sent.
        Bundle bundle = getArguments();
        strokeBaseInfoId  = bundle.getString("strokeBaseInfoId");
        patientId  = bundle.getString("patientId");
        docId  = bundle.getString("docId");
        // getBoolean returns false for a missing key, so the save button stays visible unless the
        // caller explicitly passes forshow as true.
        boolean forshow = bundle.getBoolean("forshow");
        if (forshow){
            btnSave.setVisibility(View.GONE);
        }
        // The listener is attached before the load starts. This matters because fillData's
        // setChecked on the second result button must also fire it and reveal linYichang.
        initListener();
        // The load is asynchronous, so onCreateView returns the view before fillData has run and
        // the form first appears with default widget states.
        getNetInfo();
        return view;
    }
    /**
     * POSTs strokeBaseInfoId as a form parameter to the cv/get endpoint under SystemConfig.BaseUrl
     * and handles the reply in the callback below. A progress indicator is shown before the
     * request, and each of the two callback paths dismisses it first.
     */
    private void getNetInfo(){
        showPogress(getActivity(),"加载中...");
        OkHttpUtils.post().url(SystemConfig.BaseUrl+"/api/stk/cmt/cv/get")
                .addParams("strokeBaseInfoId",strokeBaseInfoId)
                .build().execute(new StringCallback() {
            // On a transport or HTTP failure, the indicator is dismissed, a failure toast is shown
            // and the host activity is finished, so the form is not left open without loaded data.
            // finish is guarded by a null check because the fragment may already be detached when
            // the callback arrives.
            @Override
            public void onError(Call call, Exception e, int id) {
                disPogress(getActivity());
                e.printStackTrace();
                Toast(getActivity(),"请求失败！");
                if (getActivity()!=null){
                    getActivity().finish();
                }
            }

            // Runs once a response body has arrived. Parsing, the success test and filling the
            // widgets all happen here, in that order.
            @Override
            public void onResponse(String response, int id) {
                disPogress(getActivity());
                // A null view means onDestroyView has run and unbind has cleared the view fields.
                // Filling them would then dereference null, so the response is dropped without
                // being parsed or stored.
                if (getView()==null){
                    return;
                }
                // Gson builds the whole Stroke9Res tree. fillData then reads info, its three
                // sections and every field with equals, so it expects all of them to be present
                // and non-null.
                res = new Gson().fromJson(response,Stroke9Res.class);
                // Only type "1" fills the form. Any other type shows the failure toast, but res
                // still holds the parsed object.
                if (res!=null&&res.getType().equals("1")){
                    fillData();
                }else {
                    Toast(getActivity(),"请求失败！");
                }
            }
        });
    }

    /**
     * Override of an InnerFragment hook; this fragment answers true in every case.
     */
    @Override
    boolean userFinish() {
        return true;
    }

    /**
     * Calls the superclass first and then unbinds. After this, every bound view field is null
     * until onCreateView binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Click handler for the save button, bound by ButterKnife to R.id.btn_save. It does nothing
     * but call save.
     */
    @OnClick(R.id.btn_save)
    void submit(){
        save();
    }

    /**
     * Starts the abnormal container hidden and ties it to the check-result group: the first button
     * hides it and the second shows it. A checkedId of -1, which a group reports when it is
     * cleared, matches neither branch and leaves the visibility unchanged.
     */
    private void initListener(){
        linYichang.setVisibility(View.GONE);
        rgJianchajieguo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.rb_jianchajieguo1){
                    linYichang.setVisibility(View.GONE);
                }else if (checkedId==R.id.rb_jianchajieguo2){
                    linYichang.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hides the soft keyboard so it does not cover the picker, then opens a year-month-day
     * TimePickerView. The selected date is formatted through sfdisplay into txCheckTime, and
     * nothing reaches res until save copies that text.
     */
    @OnClick(R.id.tx_check_time)
    void choseTime(){
        KeyBoardCancle();
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                txCheckTime.setText(sfdisplay.format(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
        pvTime.show();
    }

    /**
     * Copies the widgets into res and posts res.getInfo() as JSON. The null guard is needed
     * because all three getValue methods write into res. Without a completed load they would
     * throw, so the user sees a failure toast instead.
     */
    private void save(){
        if (res==null){
            Toast(getActivity(),"保存失败！");
            return;
        }
        showPogress(getActivity(),"请稍候...");
        // These three calls must finish before the body is built, because the body is Gson's
        // serialization of res.getInfo() at that moment. Their own JSON return values do not go
        // into the request.
        getValueCervicalVessels();
        getValueVesselsPlaque();
        getValueVesselsNarrow();
        // postString sends the JSON text as the raw request body to cv/save. The load, by
        // contrast, sent a form-encoded parameter.
        OkHttpUtils.postString().url(SystemConfig.BaseUrl+"/api/stk/cmt/cv/save")
                .content(new Gson().toJson(res.getInfo()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disPogress(getActivity());
                e.printStackTrace();
                Toast(getActivity(),"保存失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                disPogress(getActivity());
                // The reply must be a JSON object with string keys result and message. A missing
                // key or an unparseable body throws JSONException, and the catch turns that into
                // the failure toast.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result  = jsonObject.getString("result");
                    jsonObject.getString("message");
                    // TextUtils.equals accepts null on either side. Only a result of "1" counts as
                    // success, and only then is goNext called with the activity.
                    if (TextUtils.equals(result,"1")){
                        Toast(getActivity(),"保存成功！");
                        goNext(getActivity());
                    }else {
                        Toast(getActivity(),"保存失败！");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast(getActivity(),"保存失败！");
                }
            }
        });
    }

    /**
     * Writes the header fields and the base check result into the first section and returns that
     * section as JSON. The id, date, examiner and department are copied on every save, whatever
     * the result buttons show.
     */
    private String getValueCervicalVessels(){
        res.getInfo().getStrokeCervicalVessels().setStrokeBaseInfoId(strokeBaseInfoId);
        res.getInfo().getStrokeCervicalVessels().setCheckTime(getTextValue(txCheckTime));
        res.getInfo().getStrokeCervicalVessels().setCheckUser(getEdValue(edCheckUser));
        res.getInfo().getStrokeCervicalVessels().setCheckDeptName(getTextValue(txCheckDept));
        // CheckResult is blanked first so that it is sent as an empty string when neither result
        // button is checked. In that case the IMT values also keep whatever they held before.
        res.getInfo().getStrokeCervicalVessels().setCheckResult("");
        // A normal result clears both IMT values, so side choices left over from an earlier
        // abnormal state are not saved with a normal record.
        if (rbJianchajieguo1.isChecked()){
            res.getInfo().getStrokeCervicalVessels().setCheckResult("0");
            res.getInfo().getStrokeCervicalVessels().setImtNeckLeft("");
            res.getInfo().getStrokeCervicalVessels().setImtNeckRight("");
        }else if (rbJianchajieguo2.isChecked()){
            res.getInfo().getStrokeCervicalVessels().setCheckResult("1");
            // The two IMT groups are handled independently, and each if writes only when its own
            // button is checked. Example: second result button, first left IMT button and no right
            // choice gives CheckResult "1", ImtNeckLeft "0", and ImtNeckRight unchanged from the
            // load.
            if (rbZuocejingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVessels().setImtNeckLeft("0");
            }
            if (rbZuocejingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVessels().setImtNeckLeft("1");
            }
            if (rbYoucejingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVessels().setImtNeckRight("0");
            }
            if (rbYoucejingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVessels().setImtNeckRight("1");
            }
        }
        // The returned JSON reflects the section after the mutations above. save relies on the
        // mutated res rather than on this string.
        return new Gson().toJson(res.getInfo().getStrokeCervicalVessels());
    }

    /**
     * Fills the plaque section from the widgets. In the abnormal case it writes the count plus ten
     * form, ten ulcer and ten echoing fields, and in every other case it blanks all thirty-one.
     * strokeBaseInfoId is written in both branches.
     */
    private String getValueVesselsPlaque(){
        // Each group is handled by separate ifs rather than an else-if chain. A radio group has at
        // most one checked button, so at most one if per group fires, and a group with nothing
        // checked keeps the value it was loaded with.
        if (rbJianchajieguo2.isChecked()){
            res.getInfo().getStrokeCervicalVesselsPlaque().setStrokeBaseInfoId(strokeBaseInfoId);
            // Plaque count, where the button position minus one is stored. Example: the second
            // count button writes PlaqueNumber as "1".
            if (rbBankuaishuiliang1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueNumber("0");
            }
            if (rbBankuaishuiliang2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueNumber("1");
            }
            if (rbBankuaishuiliang3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueNumber("2");
            }

            // Form groups, left side: the first button stores "1" and the second stores "0".
            // Example: checking the second left carotid button writes PlaqueCarotidFormLeft as
            // "0".
            if (rbZuocexingtaiJingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidFormLeft("1");
            }
            if (rbZuocexingtaiJingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidFormLeft("0");
            }

            if (rbZuocexingtaiDoubu1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusFormLeft("1");
            }
            if (rbZuocexingtaiDoubu2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusFormLeft("0");
            }

            if (rbZuocexingtaiJningei1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalFormLeft("1");
            }
            if (rbZuocexingtaiJningei2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalFormLeft("0");
            }

            if (rbZuocexingtaiSuoguxiadongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaFormLeft("1");
            }
            if (rbZuocexingtaiSuoguxiadongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaFormLeft("0");
            }

            if (rbZuocexingtaiZhuidongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaFormLeft("1");
            }
            if (rbZuocexingtaiZhuidongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaFormLeft("0");
            }

            // Form groups, right side, with the same first-is-"1" mapping as the left side. They
            // are written to the ...FormRight fields in the same site order.
            if (rbYoucexingtaiJingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidFormRight("1");
            }
            if (rbYoucexingtaiJingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidFormRight("0");
            }

            if (rbYoucexingtaiDoubu1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusFormRight("1");
            }
            if (rbYoucexingtaiDoubu2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusFormRight("0");
            }

            if (rbYoucexingtaiJningei1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalFormRight("1");
            }
            if (rbYoucexingtaiJningei2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalFormRight("0");
            }

            if (rbYoucexingtaiSuoguxiadongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaFormRight("1");
            }
            if (rbYoucexingtaiSuoguxiadongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaFormRight("0");
            }

            if (rbYoucexingtaiZhuidongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaFormRight("1");
            }
            if (rbYoucexingtaiZhuidongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaFormRight("0");
            }

            // Ulcer groups, left side, encoded exactly like the form groups. Example: the first
            // left Va button writes PlaqueVaUlcerLeft as "1".
            if (rbZuocekuiyangJingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidUlcerLeft("1");
            }
            if (rbZuocekuiyangJingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidUlcerLeft("0");
            }

            if (rbZuocekuiyangDoubu1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusUlcerLeft("1");
            }
            if (rbZuocekuiyangDoubu2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusUlcerLeft("0");
            }

            if (rbZuocekuiyangJningei1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalUlcerLeft("1");
            }
            if (rbZuocekuiyangJningei2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalUlcerLeft("0");
            }

            if (rbZuocekuiyangSuoguxiadongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaUlcerLeft("1");
            }
            if (rbZuocekuiyangSuoguxiadongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaUlcerLeft("0");
            }

            if (rbZuocekuiyangZhuidongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaUlcerLeft("1");
            }
            if (rbZuocekuiyangZhuidongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaUlcerLeft("0");
            }

            // Ulcer groups, right side, with the same two-button mapping, written to the
            // ...UlcerRight fields.
            if (rbYoucekuiyangJingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidUlcerRight("1");
            }
            if (rbYoucekuiyangJingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidUlcerRight("0");
            }

            if (rbYoucekuiyangDoubu1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusUlcerRight("1");
            }
            if (rbYoucekuiyangDoubu2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusUlcerRight("0");
            }

            if (rbYoucekuiyangJningei1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalUlcerRight("1");
            }
            if (rbYoucekuiyangJningei2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalUlcerRight("0");
            }

            if (rbYoucekuiyangSuoguxiadongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaUlcerRight("1");
            }
            if (rbYoucekuiyangSuoguxiadongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaUlcerRight("0");
            }

            if (rbYoucekuiyangZhuidongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaUlcerRight("1");
            }
            if (rbYoucekuiyangZhuidongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaUlcerRight("0");
            }

            // Echoing groups, left side, where button n stores "n". Example: the third left sinus
            // button writes PlaqueSinusEchoingLeft as "3", and no echoing button ever stores "0".
            if (rbZuocehuishengJingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingLeft("1");
            }
            if (rbZuocehuishengJingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingLeft("2");
            }
            if (rbZuocehuishengJingzong3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingLeft("3");
            }
            if (rbZuocehuishengJingzong4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingLeft("4");
            }

            if (rbZuocehuishengDoubu1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingLeft("1");
            }
            if (rbZuocehuishengDoubu2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingLeft("2");
            }
            if (rbZuocehuishengDoubu3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingLeft("3");
            }
            if (rbZuocehuishengDoubu4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingLeft("4");
            }

            if (rbZuocehuishengJingnei1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingLeft("1");
            }
            if (rbZuocehuishengJingnei2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingLeft("2");
            }
            if (rbZuocehuishengJingnei3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingLeft("3");
            }
            if (rbZuocehuishengJingnei4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingLeft("4");
            }

            if (rbZuocehuishengSuoguxiadongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingLeft("1");
            }
            if (rbZuocehuishengSuoguxiadongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingLeft("2");
            }
            if (rbZuocehuishengSuoguxiadongmai3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingLeft("3");
            }
            if (rbZuocehuishengSuoguxiadongmai4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingLeft("4");
            }

            if (rbZuocehuishengZhuidongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingLeft("1");
            }
            if (rbZuocehuishengZhuidongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingLeft("2");
            }
            if (rbZuocehuishengZhuidongmai3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingLeft("3");
            }
            if (rbZuocehuishengZhuidongmai4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingLeft("4");
            }

            // Echoing groups, right side, with the same one-based four-value mapping, written to
            // the ...EchoingRight fields.
            if (rbYoucehuishengJingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingRight("1");
            }
            if (rbYoucehuishengJingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingRight("2");
            }
            if (rbYoucehuishengJingzong3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingRight("3");
            }
            if (rbYoucehuishengJingzong4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingRight("4");
            }

            if (rbYoucehuishengDoubu1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingRight("1");
            }
            if (rbYoucehuishengDoubu2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingRight("2");
            }
            if (rbYoucehuishengDoubu3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingRight("3");
            }
            if (rbYoucehuishengDoubu4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingRight("4");
            }

            if (rbYoucehuishengJingnei1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingRight("1");
            }
            if (rbYoucehuishengJingnei2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingRight("2");
            }
            if (rbYoucehuishengJingnei3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingRight("3");
            }
            if (rbYoucehuishengJingnei4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingRight("4");
            }

            if (rbYoucehuishengSuoguxiadongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingRight("1");
            }
            if (rbYoucehuishengSuoguxiadongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingRight("2");
            }
            if (rbYoucehuishengSuoguxiadongmai3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingRight("3");
            }
            if (rbYoucehuishengSuoguxiadongmai4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingRight("4");
            }

            if (rbYoucehuishengZhuidongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingRight("1");
            }
            if (rbYoucehuishengZhuidongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingRight("2");
            }
            if (rbYoucehuishengZhuidongmai3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingRight("3");
            }
            if (rbYoucehuishengZhuidongmai4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingRight("4");
            }
        }else {
            // Any state other than the second result button, including no choice at all, clears
            // every plaque field to the empty string. A record switched from abnormal to normal
            // therefore does not keep its old plaque values.
            res.getInfo().getStrokeCervicalVesselsPlaque().setStrokeBaseInfoId(strokeBaseInfoId);
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueNumber("");

            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidFormLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusFormLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalFormLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaFormLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaFormLeft("");

            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidFormRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusFormRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalFormRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaFormRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaFormRight("");

            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidUlcerLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusUlcerLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalUlcerLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaUlcerLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaUlcerLeft("");

            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidUlcerRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusUlcerRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalUlcerRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaUlcerRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaUlcerRight("");

            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingLeft("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingLeft("");

            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueCarotidEchoingRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSinusEchoingRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueInternalEchoingRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueSaEchoingRight("");
            res.getInfo().getStrokeCervicalVesselsPlaque().setPlaqueVaEchoingRight("");
        }
        // Returns the plaque section as JSON after the updates. The request body is still built
        // from res, not from this string.
        return new Gson().toJson(res.getInfo().getStrokeCervicalVesselsPlaque());
    }

    /**
     * Fills the narrowing section using the same structure as the plaque reader, but for ten
     * fields: five sites on each side. Each group has five buttons coded "0" to "4", and nothing
     * is written for a group with no checked button.
     */
    private String getValueVesselsNarrow(){
        if (rbJianchajieguo2.isChecked()){
            // Left side, where button n stores n minus one. Example: the fifth left carotid button
            // writes NbCarotidNrLeft as "4", and the first one writes "0".
            if (rbZuocexiazhaiJingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrLeft("0");
            }
            if (rbZuocexiazhaiJingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrLeft("1");
            }
            if (rbZuocexiazhaiJingzong3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrLeft("2");
            }
            if (rbZuocexiazhaiJingzong4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrLeft("3");
            }
            if (rbZuocexiazhaiJingzong5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrLeft("4");
            }

            if (rbZuocexiazhaiDoubu1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrLeft("0");
            }
            if (rbZuocexiazhaiDoubu2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrLeft("1");
            }
            if (rbZuocexiazhaiDoubu3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrLeft("2");
            }
            if (rbZuocexiazhaiDoubu4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrLeft("3");
            }
            if (rbZuocexiazhaiDoubu5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrLeft("4");
            }

            if (rbZuocexiazhaiJingnei1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrLeft("0");
            }
            if (rbZuocexiazhaiJingnei2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrLeft("1");
            }
            if (rbZuocexiazhaiJingnei3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrLeft("2");
            }
            if (rbZuocexiazhaiJingnei4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrLeft("3");
            }
            if (rbZuocexiazhaiJingnei5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrLeft("4");
            }

            if (rbZuocexiazhaiSuoguxiadongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrLeft("0");
            }
            if (rbZuocexiazhaiSuoguxiadongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrLeft("1");
            }
            if (rbZuocexiazhaiSuoguxiadongmai3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrLeft("2");
            }
            if (rbZuocexiazhaiSuoguxiadongmai4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrLeft("3");
            }
            if (rbZuocexiazhaiSuoguxiadongmai5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrLeft("4");
            }

            if (rbZuocexiazhaiZhuidongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrLeft("0");
            }
            if (rbZuocexiazhaiZhuidongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrLeft("1");
            }
            if (rbZuocexiazhaiZhuidongmai3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrLeft("2");
            }
            if (rbZuocexiazhaiZhuidongmai4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrLeft("3");
            }
            if (rbZuocexiazhaiZhuidongmai5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrLeft("4");
            }

            // Right side, with the same zero-based five-value coding, written to the ...NrRight
            // fields.
            if (rbYoucexiazhaiJingzong1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrRight("0");
            }
            if (rbYoucexiazhaiJingzong2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrRight("1");
            }
            if (rbYoucexiazhaiJingzong3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrRight("2");
            }
            if (rbYoucexiazhaiJingzong4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrRight("3");
            }
            if (rbYoucexiazhaiJingzong5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrRight("4");
            }

            if (rbYoucexiazhaiDoubu1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrRight("0");
            }
            if (rbYoucexiazhaiDoubu2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrRight("1");
            }
            if (rbYoucexiazhaiDoubu3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrRight("2");
            }
            if (rbYoucexiazhaiDoubu4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrRight("3");
            }
            if (rbYoucexiazhaiDoubu5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrRight("4");
            }

            if (rbYoucexiazhaiJingnei1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrRight("0");
            }
            if (rbYoucexiazhaiJingnei2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrRight("1");
            }
            if (rbYoucexiazhaiJingnei3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrRight("2");
            }
            if (rbYoucexiazhaiJingnei4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrRight("3");
            }
            if (rbYoucexiazhaiJingnei5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrRight("4");
            }

            if (rbYoucexiazhaiSuoguxiadongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrRight("0");
            }
            if (rbYoucexiazhaiSuoguxiadongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrRight("1");
            }
            if (rbYoucexiazhaiSuoguxiadongmai3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrRight("2");
            }
            if (rbYoucexiazhaiSuoguxiadongmai4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrRight("3");
            }
            if (rbYoucexiazhaiSuoguxiadongmai5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrRight("4");
            }

            if (rbYoucexiazhaiZhuidongmai1.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrRight("0");
            }
            if (rbYoucexiazhaiZhuidongmai2.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrRight("1");
            }
            if (rbYoucexiazhaiZhuidongmai3.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrRight("2");
            }
            if (rbYoucexiazhaiZhuidongmai4.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrRight("3");
            }
            if (rbYoucexiazhaiZhuidongmai5.isChecked()){
                res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrRight("4");
            }

        }else {
            // A result that is not the second button blanks all ten narrowing fields, just as the
            // plaque reader does for its section.
            res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrLeft("");
            res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrLeft("");
            res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrLeft("");
            res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrLeft("");
            res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrLeft("");

            res.getInfo().getStrokeCervicalVesselsNarrow().setNbCarotidNrRight("");
            res.getInfo().getStrokeCervicalVesselsNarrow().setNbSinusNrRight("");
            res.getInfo().getStrokeCervicalVesselsNarrow().setNbInternalNrRight("");
            res.getInfo().getStrokeCervicalVesselsNarrow().setNbSaNrRight("");
            res.getInfo().getStrokeCervicalVesselsNarrow().setNbVaNrRight("");
        }
        // Unlike the plaque reader, this method writes the id once, after the branch, which covers
        // both the abnormal and the cleared path.
        res.getInfo().getStrokeCervicalVesselsNarrow().setStrokeBaseInfoId(strokeBaseInfoId);
        return new Gson().toJson(res.getInfo().getStrokeCervicalVesselsNarrow());
    }

    /**
     * Pushes res into the widgets; this is the inverse of the three getValue methods, using the
     * same code-to-button tables. Every field is compared with equals on the field value itself,
     * so each one read here must be non-null. An empty or unrecognized code checks no button and
     * leaves that group as it was.
     */
    private void fillData(){
        // The three header values are set as loaded, without trimming. They are trimmed only on
        // the way back, in getTextValue and getEdValue.
        txCheckTime.setText(res.getInfo().getStrokeCervicalVessels().getCheckTime());
        edCheckUser.setText(res.getInfo().getStrokeCervicalVessels().getCheckUser());
        txCheckDept.setText(res.getInfo().getStrokeCervicalVessels().getCheckDeptName());

        // Checking the second result button fires the listener attached in initListener and shows
        // linYichang. Checking the first keeps the container hidden.
        if (res.getInfo().getStrokeCervicalVessels().getCheckResult().equals("0")){
            rbJianchajieguo1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVessels().getCheckResult().equals("1")){
            rbJianchajieguo2.setChecked(true);
        }

        // IMT codes map back directly: "0" checks the first button and "1" the second, for each
        // side.
        if (res.getInfo().getStrokeCervicalVessels().getImtNeckLeft().equals("0")){
            rbZuocejingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVessels().getImtNeckLeft().equals("1")){
            rbZuocejingzong2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVessels().getImtNeckRight().equals("0")){
            rbYoucejingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVessels().getImtNeckRight().equals("1")){
            rbYoucejingzong2.setChecked(true);
        }

        // Plaque count: "0", "1" and "2" check buttons one, two and three.
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueNumber().equals("0")){
            rbBankuaishuiliang1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueNumber().equals("1")){
            rbBankuaishuiliang2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueNumber().equals("2")){
            rbBankuaishuiliang3.setChecked(true);
        }

        // The form fields use the reversed table: "1" checks the first button and "0" the second.
        // This matches the writes in getValueVesselsPlaque.
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidFormLeft().equals("1")){
            rbZuocexingtaiJingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidFormLeft().equals("0")){
            rbZuocexingtaiJingzong2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusFormLeft().equals("1")){
            rbZuocexingtaiDoubu1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusFormLeft().equals("0")){
            rbZuocexingtaiDoubu2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalFormLeft().equals("1")){
            rbZuocexingtaiJningei1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalFormLeft().equals("0")){
            rbZuocexingtaiJningei2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaFormLeft().equals("1")){
            rbZuocexingtaiSuoguxiadongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaFormLeft().equals("0")){
            rbZuocexingtaiSuoguxiadongmai2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaFormLeft().equals("1")){
            rbZuocexingtaiZhuidongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaFormLeft().equals("0")){
            rbZuocexingtaiZhuidongmai2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidFormRight().equals("1")){
            rbYoucexingtaiJingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidFormRight().equals("0")){
            rbYoucexingtaiJingzong2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusFormRight().equals("1")){
            rbYoucexingtaiDoubu1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusFormRight().equals("0")){
            rbYoucexingtaiDoubu2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalFormRight().equals("1")){
            rbYoucexingtaiJningei1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalFormRight().equals("0")){
            rbYoucexingtaiJningei2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaFormRight().equals("1")){
            rbYoucexingtaiSuoguxiadongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaFormRight().equals("0")){
            rbYoucexingtaiSuoguxiadongmai2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaFormRight().equals("1")){
            rbYoucexingtaiZhuidongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaFormRight().equals("0")){
            rbYoucexingtaiZhuidongmai2.setChecked(true);
        }

        // The ulcer fields use the same reversed table as the form fields, with "1" checking the
        // first button and "0" the second.
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidUlcerLeft().equals("1")){
            rbZuocekuiyangJingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidUlcerLeft().equals("0")){
            rbZuocekuiyangJingzong2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusUlcerLeft().equals("1")){
            rbZuocekuiyangDoubu1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusUlcerLeft().equals("0")){
            rbZuocekuiyangDoubu2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalUlcerLeft().equals("1")){
            rbZuocekuiyangJningei1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalUlcerLeft().equals("0")){
            rbZuocekuiyangJningei2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaUlcerLeft().equals("1")){
            rbZuocekuiyangSuoguxiadongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaUlcerLeft().equals("0")){
            rbZuocekuiyangSuoguxiadongmai2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaUlcerLeft().equals("1")){
            rbZuocekuiyangZhuidongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaUlcerLeft().equals("0")){
            rbZuocekuiyangZhuidongmai2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidUlcerRight().equals("1")){
            rbYoucekuiyangJingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidUlcerRight().equals("0")){
            rbYoucekuiyangJingzong2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusUlcerRight().equals("1")){
            rbYoucekuiyangDoubu1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusUlcerRight().equals("0")){
            rbYoucekuiyangDoubu2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalUlcerRight().equals("1")){
            rbYoucekuiyangJningei1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalUlcerRight().equals("0")){
            rbYoucekuiyangJningei2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaUlcerRight().equals("1")){
            rbYoucekuiyangSuoguxiadongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaUlcerRight().equals("0")){
            rbYoucekuiyangSuoguxiadongmai2.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaUlcerRight().equals("1")){
            rbYoucekuiyangZhuidongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaUlcerRight().equals("0")){
            rbYoucekuiyangZhuidongmai2.setChecked(true);
        }

        // Echoing codes "1" to "4" check buttons one to four directly; a stored "0" would check
        // nothing.
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidEchoingLeft().equals("1")){
            rbZuocehuishengJingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidEchoingLeft().equals("2")){
            rbZuocehuishengJingzong2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidEchoingLeft().equals("3")){
            rbZuocehuishengJingzong3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidEchoingLeft().equals("4")){
            rbZuocehuishengJingzong4.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusEchoingLeft().equals("1")){
            rbZuocehuishengDoubu1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusEchoingLeft().equals("2")){
            rbZuocehuishengDoubu2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusEchoingLeft().equals("3")){
            rbZuocehuishengDoubu3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusEchoingLeft().equals("4")){
            rbZuocehuishengDoubu4.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalEchoingLeft().equals("1")){
            rbZuocehuishengJingnei1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalEchoingLeft().equals("2")){
            rbZuocehuishengJingnei2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalEchoingLeft().equals("3")){
            rbZuocehuishengJingnei3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalEchoingLeft().equals("4")){
            rbZuocehuishengJingnei4.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaEchoingLeft().equals("1")){
            rbZuocehuishengSuoguxiadongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaEchoingLeft().equals("2")){
            rbZuocehuishengSuoguxiadongmai2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaEchoingLeft().equals("3")){
            rbZuocehuishengSuoguxiadongmai3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaEchoingLeft().equals("4")){
            rbZuocehuishengSuoguxiadongmai4.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaEchoingLeft().equals("1")){
            rbZuocehuishengZhuidongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaEchoingLeft().equals("2")){
            rbZuocehuishengZhuidongmai2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaEchoingLeft().equals("3")){
            rbZuocehuishengZhuidongmai3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaEchoingLeft().equals("4")){
            rbZuocehuishengZhuidongmai4.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidEchoingRight().equals("1")){
            rbYoucehuishengJingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidEchoingRight().equals("2")){
            rbYoucehuishengJingzong2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidEchoingRight().equals("3")){
            rbYoucehuishengJingzong3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueCarotidEchoingRight().equals("4")){
            rbYoucehuishengJingzong4.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusEchoingRight().equals("1")){
            rbYoucehuishengDoubu1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusEchoingRight().equals("2")){
            rbYoucehuishengDoubu2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusEchoingRight().equals("3")){
            rbYoucehuishengDoubu3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSinusEchoingRight().equals("4")){
            rbYoucehuishengDoubu4.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalEchoingRight().equals("1")){
            rbYoucehuishengJingnei1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalEchoingRight().equals("2")){
            rbYoucehuishengJingnei2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalEchoingRight().equals("3")){
            rbYoucehuishengJingnei3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueInternalEchoingRight().equals("4")){
            rbYoucehuishengJingnei4.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaEchoingRight().equals("1")){
            rbYoucehuishengSuoguxiadongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaEchoingRight().equals("2")){
            rbYoucehuishengSuoguxiadongmai2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaEchoingRight().equals("3")){
            rbYoucehuishengSuoguxiadongmai3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueSaEchoingRight().equals("4")){
            rbYoucehuishengSuoguxiadongmai4.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaEchoingRight().equals("1")){
            rbYoucehuishengZhuidongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaEchoingRight().equals("2")){
            rbYoucehuishengZhuidongmai2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaEchoingRight().equals("3")){
            rbYoucehuishengZhuidongmai3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsPlaque().getPlaqueVaEchoingRight().equals("4")){
            rbYoucehuishengZhuidongmai4.setChecked(true);
        }

        // Narrowing codes "0" to "4" check buttons one to five. Example: a stored "3" in
        // NbSaNrLeft checks the fourth left Sa button.
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrLeft().equals("0")){
            rbZuocexiazhaiJingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrLeft().equals("1")){
            rbZuocexiazhaiJingzong2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrLeft().equals("2")){
            rbZuocexiazhaiJingzong3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrLeft().equals("3")){
            rbZuocexiazhaiJingzong4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrLeft().equals("4")){
            rbZuocexiazhaiJingzong5.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrLeft().equals("0")){
            rbZuocexiazhaiDoubu1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrLeft().equals("1")){
            rbZuocexiazhaiDoubu2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrLeft().equals("2")){
            rbZuocexiazhaiDoubu3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrLeft().equals("3")){
            rbZuocexiazhaiDoubu4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrLeft().equals("4")){
            rbZuocexiazhaiDoubu5.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrLeft().equals("0")){
            rbZuocexiazhaiJingnei1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrLeft().equals("1")){
            rbZuocexiazhaiJingnei2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrLeft().equals("2")){
            rbZuocexiazhaiJingnei3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrLeft().equals("3")){
            rbZuocexiazhaiJingnei4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrLeft().equals("4")){
            rbZuocexiazhaiJingnei5.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrLeft().equals("0")){
            rbZuocexiazhaiSuoguxiadongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrLeft().equals("1")){
            rbZuocexiazhaiSuoguxiadongmai2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrLeft().equals("2")){
            rbZuocexiazhaiSuoguxiadongmai3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrLeft().equals("3")){
            rbZuocexiazhaiSuoguxiadongmai4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrLeft().equals("4")){
            rbZuocexiazhaiSuoguxiadongmai5.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrLeft().equals("0")){
            rbZuocexiazhaiZhuidongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrLeft().equals("1")){
            rbZuocexiazhaiZhuidongmai2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrLeft().equals("2")){
            rbZuocexiazhaiZhuidongmai3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrLeft().equals("3")){
            rbZuocexiazhaiZhuidongmai4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrLeft().equals("4")){
            rbZuocexiazhaiZhuidongmai5.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrRight().equals("0")){
            rbYoucexiazhaiJingzong1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrRight().equals("1")){
            rbYoucexiazhaiJingzong2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrRight().equals("2")){
            rbYoucexiazhaiJingzong3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrRight().equals("3")){
            rbYoucexiazhaiJingzong4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbCarotidNrRight().equals("4")){
            rbYoucexiazhaiJingzong5.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrRight().equals("0")){
            rbYoucexiazhaiDoubu1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrRight().equals("1")){
            rbYoucexiazhaiDoubu2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrRight().equals("2")){
            rbYoucexiazhaiDoubu3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrRight().equals("3")){
            rbYoucexiazhaiDoubu4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSinusNrRight().equals("4")){
            rbYoucexiazhaiDoubu5.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrRight().equals("0")){
            rbYoucexiazhaiJingnei1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrRight().equals("1")){
            rbYoucexiazhaiJingnei2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrRight().equals("2")){
            rbYoucexiazhaiJingnei3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrRight().equals("3")){
            rbYoucexiazhaiJingnei4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbInternalNrRight().equals("4")){
            rbYoucexiazhaiJingnei5.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrRight().equals("0")){
            rbYoucexiazhaiSuoguxiadongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrRight().equals("1")){
            rbYoucexiazhaiSuoguxiadongmai2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrRight().equals("2")){
            rbYoucexiazhaiSuoguxiadongmai3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrRight().equals("3")){
            rbYoucexiazhaiSuoguxiadongmai4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbSaNrRight().equals("4")){
            rbYoucexiazhaiSuoguxiadongmai5.setChecked(true);
        }

        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrRight().equals("0")){
            rbYoucexiazhaiZhuidongmai1.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrRight().equals("1")){
            rbYoucexiazhaiZhuidongmai2.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrRight().equals("2")){
            rbYoucexiazhaiZhuidongmai3.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrRight().equals("3")){
            rbYoucexiazhaiZhuidongmai4.setChecked(true);
        }
        if (res.getInfo().getStrokeCervicalVesselsNarrow().getNbVaNrRight().equals("4")){
            rbYoucexiazhaiZhuidongmai5.setChecked(true);
        }
    }

    /**
     * Returns the trimmed text of any TextView. A blank result becomes "" and a non-blank one is
     * the trimmed string, so "  abc " gives "abc" and "   " gives "". It reads getText once more
     * after the check.
     */
    private String getTextValue(TextView editText){
        return TextUtils.isEmpty(editText.getText().toString().trim())?"":editText.getText().toString().trim();
    }
    /**
     * Same trimming rule as getTextValue, but typed for EditText; it is used only for the examiner
     * field.
     */
    private String getEdValue(EditText editText){
        return TextUtils.isEmpty(editText.getText().toString().trim())?"":editText.getText().toString().trim();
    }

    /**
     * Only marks the given view as clickable. It sets no listener and changes no text.
     */
    private void selectYear(TextView tv){
        tv.setClickable(true);
    }

    /**
     * Hides the soft keyboard. peekDecorView returns null when the window has no decor view yet,
     * and then nothing is done. Otherwise the decor view's window token is passed to
     * hideSoftInputFromWindow with flags 0.
     */
    public void KeyBoardCancle() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            // INPUT_METHOD_SERVICE is a static Context constant reached here through the activity
            // instance. The returned service is cast to InputMethodManager.
            InputMethodManager inputmanger = (InputMethodManager) getActivity()
                    .getSystemService(getActivity().INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
