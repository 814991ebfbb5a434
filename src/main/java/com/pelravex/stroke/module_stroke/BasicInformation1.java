/*
 * Loads one patient's stroke basic-information record from the server and shows it in a long form.
 * It collects the user's edits back into the same Stroke1Res object, checks the required fields
 * and posts the record back. onCreateView reads the fragment arguments, wires the radio listeners
 * and starts the asynchronous load; when the response arrives, setData fills the widgets. The
 * nation and address pickers run as separate activities, and their choices come back as EventBus
 * events that write codes and names straight into res. Saving runs in a fixed order: progress
 * dialog, remote ID-card check, getData to validate and copy the form, submit, then goNext on
 * success.
 */
package com.pelravex.stroke.module_stroke;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelravex.stroke.ApiService;
import com.pelravex.stroke.R;
import com.pelravex.stroke.event.NationEvent;
import com.pelravex.stroke.module_stroke.res.Stroke1Res;
import com.pelravex.stroke.module_stroke.view.AddressBean;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.MyRadioGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*基本信息*/
public class BasicInformation1 extends InnerFragment {

    @BindView(R.id.et_basic_name)
    EditText etBasicName;
    /**
     * Shown as text and clicked rather than typed into: a click opens SelectNationActivity, and
     * the text is set only from loaded data or a NationEvent.
     */
    @BindView(R.id.et_basic_nation)
    TextView etBasicNation;
    @BindView(R.id.rb1_1)
    RadioButton rb11;
    @BindView(R.id.rb1_2)
    RadioButton rb12;
    @BindView(R.id.rg1_1)
    RadioGroup rg11;
    @BindView(R.id.et_basic_id_card)
    EditText etBasicIdCard;
    @BindView(R.id.et_basic_brothers_and_sisters)
    EditText etBasicBrothersAndSisters;
    @BindView(R.id.et_basic_children)
    EditText etBasicChildren;
    @BindView(R.id.rb2_1)
    RadioButton rb21;
    @BindView(R.id.rb2_2)
    RadioButton rb22;
    @BindView(R.id.rb2_3)
    RadioButton rb23;
    @BindView(R.id.rb2_4)
    RadioButton rb24;
    @BindView(R.id.rb2_5)
    RadioButton rb25;
    @BindView(R.id.rg2_1)
    MyRadioGroup rg21;
    @BindView(R.id.rb3_1)
    RadioButton rb31;
    @BindView(R.id.rb3_2)
    RadioButton rb32;
    @BindView(R.id.rb3_3)
    RadioButton rb33;
    @BindView(R.id.rb3_4)
    RadioButton rb34;
    @BindView(R.id.rb3_5)
    RadioButton rb35;
    @BindView(R.id.rb3_6)
    RadioButton rb36;
    @BindView(R.id.rb3_7)
    RadioButton rb37;
    @BindView(R.id.rg3_1)
    MyRadioGroup rg31;
    @BindView(R.id.rb4_1)
    RadioButton rb41;
    @BindView(R.id.rb4_2)
    RadioButton rb42;
    @BindView(R.id.rb4_3)
    RadioButton rb43;
    @BindView(R.id.rb4_4)
    RadioButton rb44;
    @BindView(R.id.rb4_5)
    RadioButton rb45;
    @BindView(R.id.rg4_1)
    MyRadioGroup rg41;
    @BindView(R.id.rb5_1)
    RadioButton rb51;
    @BindView(R.id.rb5_2)
    RadioButton rb52;
    @BindView(R.id.rg5_1)
    RadioGroup rg51;
    @BindView(R.id.rb6_1)
    RadioButton rb61;
    @BindView(R.id.rb6_2)
    RadioButton rb62;
    @BindView(R.id.rb6_3)
    RadioButton rb63;
    @BindView(R.id.rb6_4)
    RadioButton rb64;
    @BindView(R.id.rb6_5)
    RadioButton rb65;
    @BindView(R.id.rb6_6)
    RadioButton rb66;
    @BindView(R.id.rb6_7)
    RadioButton rb67;
    @BindView(R.id.rb6_8)
    RadioButton rb68;
    @BindView(R.id.rg6_1)
    MyRadioGroup rg61;
    @BindView(R.id.rb7_1)
    RadioButton rb71;
    @BindView(R.id.rb7_2)
    RadioButton rb72;
    @BindView(R.id.rb7_3)
    RadioButton rb73;
    @BindView(R.id.rb7_4)
    RadioButton rb74;
    @BindView(R.id.rg7_1)
    MyRadioGroup rg71;
    @BindView(R.id.rb8_1)
    RadioButton rb81;
    @BindView(R.id.rb8_2)
    RadioButton rb82;
    @BindView(R.id.rb8_3)
    RadioButton rb83;
    @BindView(R.id.rb8_4)
    RadioButton rb84;
    @BindView(R.id.rb8_5)
    RadioButton rb85;
    @BindView(R.id.rb8_6)
    RadioButton rb86;
    @BindView(R.id.rb8_7)
    RadioButton rb87;
    @BindView(R.id.rb8_8)
    RadioButton rb88;
    @BindView(R.id.rb8_9)
    RadioButton rb89;
    @BindView(R.id.rg8_1)
    MyRadioGroup rg81;
    /**
     * Read-only display of the household address; its text comes from the server's detail string
     * or from an AddressBean event of type "0".
     */
    @BindView(R.id.et_basic_haddress)
    TextView etBasicHaddress;
    @BindView(R.id.et_basic_hPostalCode)
    EditText etBasicHPostalCode;
    /**
     * Read-only display of the residence address, filled the same way from type "1" address
     * events.
     */
    @BindView(R.id.et_basic_iaddress)
    TextView etBasicIaddress;
    @BindView(R.id.et_basic_ipostalcode)
    EditText etBasicIpostalcode;
    @BindView(R.id.et_basic_phone)
    EditText etBasicPhone;
    @BindView(R.id.et_basic_telphone)
    EditText etBasicTelphone;
    @BindView(R.id.et_basic_email)
    EditText etBasicEmail;
    @BindView(R.id.et_basic_contacts)
    EditText etBasicContacts;
    @BindView(R.id.rb9_1)
    RadioButton rb91;
    @BindView(R.id.rb9_2)
    RadioButton rb92;
    @BindView(R.id.rb9_3)
    RadioButton rb93;
    @BindView(R.id.rb9_4)
    RadioButton rb94;
    @BindView(R.id.rb9_5)
    RadioButton rb95;
    @BindView(R.id.rg9_1)
    MyRadioGroup rg91;
    @BindView(R.id.et_basic_contactsPhone)
    EditText etBasicContactsPhone;
    @BindView(R.id.rb10_1)
    RadioButton rb101;
    @BindView(R.id.rb10_2)
    RadioButton rb102;
    @BindView(R.id.rg10_1)
    RadioGroup rg101;
    @BindView(R.id.rb11_1)
    RadioButton rb111;
    @BindView(R.id.rb11_2)
    RadioButton rb112;
    @BindView(R.id.rg11_1)
    RadioGroup rg111;
    @BindView(R.id.rb12_1)
    RadioButton rb121;
    @BindView(R.id.rb12_2)
    RadioButton rb122;
    @BindView(R.id.rb12_3)
    RadioButton rb123;
    @BindView(R.id.rb12_4)
    RadioButton rb124;
    @BindView(R.id.rb12_5)
    RadioButton rb125;
    @BindView(R.id.rg12_1)
    MyRadioGroup rg121;
    @BindView(R.id.et_basic_informantRelationsOD_other)
    EditText etBasicInformantRelationsODOther;
    @BindView(R.id.rb13_1)
    RadioButton rb131;
    @BindView(R.id.rb13_2)
    RadioButton rb132;
    @BindView(R.id.rg13_1)
    RadioGroup rg131;
    @BindView(R.id.rb14_1)
    RadioButton rb141;
    @BindView(R.id.rb14_2)
    RadioButton rb142;
    @BindView(R.id.rb14_3)
    RadioButton rb143;
    @BindView(R.id.rg14_1)
    MyRadioGroup rg141;
    @BindView(R.id.et_basic_lostreason_other)
    EditText etBasicLostreasonOther;
    @BindView(R.id.rb15_1)
    RadioButton rb151;
    @BindView(R.id.rb15_2)
    RadioButton rb152;
    @BindView(R.id.rg15_1)
    RadioGroup rg151;
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the views.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_informantRelations)
    LinearLayout llInformantRelations;
    @BindView(R.id.ll_lostReason)
    LinearLayout llLostReason;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_basic_name)
    TextView tvBasicName;
    @BindView(R.id.tv_basic_nation)
    TextView tvBasicNation;
    @BindView(R.id.tv_basic_sex)
    TextView tvBasicSex;
    @BindView(R.id.tv_basic_id_card)
    TextView tvBasicIdCard;
    @BindView(R.id.tv_basic_brothers)
    TextView tvBasicBrothers;
    @BindView(R.id.tv_basic_children)
    TextView tvBasicChildren;
    @BindView(R.id.tv_basic_maritalStatus)
    TextView tvBasicMaritalStatus;
    @BindView(R.id.tv_basic_livestatus)
    TextView tvBasicLivestatus;
    @BindView(R.id.tv_basic_educational)
    TextView tvBasicEducational;
    @BindView(R.id.tv_basic_retire)
    TextView tvBasicRetire;
    @BindView(R.id.tv_basic_profession)
    TextView tvBasicProfession;
    @BindView(R.id.tv_basic_averageIncome)
    TextView tvBasicAverageIncome;
    @BindView(R.id.tv_basic_medicalType)
    TextView tvBasicMedicalType;
    @BindView(R.id.tv_basic_iaddress)
    TextView tvBasicIaddress;
    @BindView(R.id.tv_basic_haddress)
    TextView tvBasicHaddress;
    @BindView(R.id.tv_basic_ipostalcode)
    TextView tvBasicIpostalcode;
    @BindView(R.id.tv_basic_hPostalCode)
    TextView tvBasicHPostalCode;
    @BindView(R.id.tv_basic_email)
    TextView tvBasicEmail;
    @BindView(R.id.tv_basic_telphone)
    TextView tvBasicTelphone;
    @BindView(R.id.tv_basic_phone)
    TextView tvBasicPhone;
    @BindView(R.id.tv_basic_contacts)
    TextView tvBasicContacts;
    @BindView(R.id.tv_basic_relations)
    TextView tvBasicRelations;
    @BindView(R.id.tv_basic_contactsPhone)
    TextView tvBasicContactsPhone;
    @BindView(R.id.tv_basic_quesType)
    TextView tvBasicQuesType;
    @BindView(R.id.tv_basic_isself)
    TextView tvBasicIsself;
    @BindView(R.id.tv_basic_isLost)
    TextView tvBasicIsLost;
    @BindView(R.id.tv_basic_lostreason)
    TextView tvBasicLostreason;
    @BindView(R.id.tv_basic_isdeath)
    TextView tvBasicIsdeath;
    /**
     * Taken from the "patientId" argument; sent with the load request and stamped into the record
     * just before saving.
     */
    private String patientId;
    /**
     * Taken from the "strokeBaseInfoId" argument; sent as "id" when loading and written as the
     * record id just before saving.
     */
    private String strokeBaseInfoId;
    /**
     * Shared record for the whole screen: null until the load response is parsed, then filled from
     * widgets by getData and from picker events. Every writer except getHttpData goes through
     * res.getData().
     */
    private Stroke1Res res;
    /**
     * Replaced on each address-row click; its type ("0" household, "1" residence) travels to the
     * picker activity as the "addressBean" extra.
     */
    private AddressBean addressBean;
    /**
     * Last residence address composed by onEvent from the picked names, separated by spaces.
     */
    private String lXyjUserAddress;
    /**
     * Last household address composed by onEvent, built the same way as the residence one.
     */
    private String hXyjUserAddress;
    /**
     * Read-only mode flag from the "forshow" argument; when true the save button is hidden, so no
     * save chain can start.
     */
    private boolean forshow;
    private boolean idcardFormat = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.activity_stroke_basic_informationl, null);
        // Binding must happen before anything below touches a bound view, such as btnSave or the
        // radio groups.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so nation and address events are only
        // delivered while the view exists.
        EventBus.getDefault().register(this);
        // Requires the fragment to be created with an arguments bundle; the bundle is read without
        // a null check.
        Bundle bundle = getArguments();
        strokeBaseInfoId = bundle.getString("strokeBaseInfoId");
        patientId = bundle.getString("patientId");
        // getBoolean gives false when the key is absent, so the form is editable by default.
        forshow = bundle.getBoolean("forshow");
        if (forshow) {
            btnSave.setVisibility(View.GONE);
        }
        // The load is asynchronous, so initData below still runs first and its listeners are in
        // place when setData later checks buttons. The visibility toggles therefore also apply to
        // loaded data.
        getHttpData();
        initData();
        return view;
    }

    /**
     * Attaches a check-change listener to each radio group. Only four of them change other views:
     * isSelf and isLost show or hide their dependent blocks, and the informant-relation and
     * lost-reason groups lock or unlock their "other" text fields.
     */
    private void initData() {
        //性别
        rg11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb11.getId()) {

                } else {

                }
            }
        });
        //婚姻状况
        rg21.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == rb21.getId()) {

                } else if (checkedId == rb22.getId()) {

                } else if (checkedId == rb23.getId()) {

                } else if (checkedId == rb24.getId()) {

                } else if (checkedId == rb25.getId()) {
                }
            }
        });

        //居住情况
        rg31.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == rb31.getId()) {

                } else if (checkedId == rb32.getId()) {

                } else if (checkedId == rb33.getId()) {

                } else if (checkedId == rb34.getId()) {

                } else if (checkedId == rb35.getId()) {

                } else if (checkedId == rb36.getId()) {

                } else if (checkedId == rb37.getId()) {

                }
            }
        });
        //文化程度
        rg41.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == rb41.getId()) {

                } else if (checkedId == rb42.getId()) {

                } else if (checkedId == rb43.getId()) {

                } else if (checkedId == rb44.getId()) {

                } else if (checkedId == rb45.getId()) {
                }
            }
        });
        //是否退休
        rg51.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb51.getId()) {

                } else {

                }
            }
        });
        //职业
        rg61.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == rb61.getId()) {

                } else if (checkedId == rb62.getId()) {

                } else if (checkedId == rb63.getId()) {

                } else if (checkedId == rb64.getId()) {

                } else if (checkedId == rb65.getId()) {

                } else if (checkedId == rb66.getId()) {

                } else if (checkedId == rb67.getId()) {

                } else if (checkedId == rb68.getId()) {

                }
            }
        });
        //平均月收入
        rg71.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == rb71.getId()) {

                } else if (checkedId == rb72.getId()) {

                } else if (checkedId == rb73.getId()) {

                } else if (checkedId == rb74.getId()) {

                }
            }
        });
        //医保类型
        rg81.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == rb81.getId()) {

                } else if (checkedId == rb82.getId()) {

                } else if (checkedId == rb83.getId()) {

                } else if (checkedId == rb84.getId()) {

                } else if (checkedId == rb86.getId()) {

                } else if (checkedId == rb87.getId()) {

                } else if (checkedId == rb85.getId()) {

                } else if (checkedId == rb88.getId()) {

                } else if (checkedId == rb89.getId()) {

                }
            }
        });
        //联系人关系
        rg91.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == rb91.getId()) {

                } else if (checkedId == rb92.getId()) {

                } else if (checkedId == rb93.getId()) {

                } else if (checkedId == rb94.getId()) {

                } else if (checkedId == rb95.getId()) {
                }
            }
        });
        //填报类型
        rg101.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb101.getId()) {

                } else if (checkedId == rb102.getId()) {

                }
            }
        });
        //脑卒中/昏迷本人
        rg111.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Patient answering personally hides the informant-relation block; any other
                // answer shows it. A group with nothing checked leaves visibility as the layout
                // set it.
                if (checkedId == rb111.getId()) {//本人
                    llInformantRelations.setVisibility(View.GONE);
                } else if (checkedId == rb112.getId()) {//不是
                    llInformantRelations.setVisibility(View.VISIBLE);
                }
            }
        });
        //知情人关系
        rg121.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == rb121.getId()) {

                    // For a fixed relation, the free-text field is emptied and a null key listener
                    // stops the keyboard from editing it. getData also stores an empty relation
                    // detail for these choices.
                    etBasicInformantRelationsODOther.setText("");
                    etBasicInformantRelationsODOther.setKeyListener(null);
                } else if (checkedId == rb122.getId()) {

                    etBasicInformantRelationsODOther.setText("");
                    etBasicInformantRelationsODOther.setKeyListener(null);
                } else if (checkedId == rb123.getId()) {

                    etBasicInformantRelationsODOther.setText("");
                    etBasicInformantRelationsODOther.setKeyListener(null);
                } else if (checkedId == rb124.getId()) {

                    etBasicInformantRelationsODOther.setText("");
                    etBasicInformantRelationsODOther.setKeyListener(null);
                } else if (checkedId == rb125.getId()) {//其他
                    // The "other" choice gives the field a plain text input type, which installs a
                    // text key listener again and makes the field typeable.
                    etBasicInformantRelationsODOther.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        //是否在册
        rg131.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb131.getId()) {//在册
                    // "On record" hides the lost-reason block and "lost to follow-up" shows it,
                    // mirroring the isSelf toggle above.
                    llLostReason.setVisibility(View.GONE);
                } else if (checkedId == rb132.getId()) {//失访
                    llLostReason.setVisibility(View.VISIBLE);
                }
            }
        });
        //失访原因
        rg141.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == rb141.getId()) {

                    // The two fixed lost reasons clear and lock the free-text field; only the
                    // third choice below unlocks it for typing.
                    etBasicLostreasonOther.setText("");
                    etBasicLostreasonOther.setKeyListener(null);
                } else if (checkedId == rb142.getId()) {

                    etBasicLostreasonOther.setText("");
                    etBasicLostreasonOther.setKeyListener(null);
                } else if (checkedId == rb143.getId()) {//其他原因

                    etBasicLostreasonOther.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        //是否死亡
        rg151.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb151.getId()) {

                } else if (checkedId == rb152.getId()) {

                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released before unregistering. The event handlers write to bound views, so
        // they must not run after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    boolean userFinish() {
        // Always answers true to InnerFragment, whatever the form contains.
        return true;
    }

    @OnClick({R.id.et_basic_nation,  R.id.ll_basic_iaddress, R.id.ll_basic_haddress, R.id.btn_save, 2131231769, 2131231770})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Save starts the validation and upload chain; the
        // nation and address rows open picker activities whose results arrive later through
        // EventBus.
        switch (view.getId()) {
            case R.id.btn_save:
                // The progress dialog opened here must be dismissed on every later path.
                // checkHttpIdCard dismisses it on error, rejection or an incomplete form;
                // otherwise submit dismisses it when its response or error arrives.
                showPogress(getActivity(), "保存中...");
                // The ID card is sent for remote verification first; the rest of the form is read
                // only after the server accepts it.
                String idcard = getEdValue(etBasicIdCard);
                checkHttpIdCard(idcard);
                break;
            case R.id.et_basic_nation:
                Intent intent = new Intent(getActivity(), SelectNationActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_basic_haddress:
                // A fresh bean per click means a household pick and a residence pick never share
                // state. Type "0" makes onEvent write the H* fields.
                addressBean = new AddressBean();
                addressBean.setType("0");
                startActivity(new Intent(getActivity(), StrokeProvinceListActivity.class).putExtra("addressBean", addressBean));
                break;
            case R.id.ll_basic_iaddress:
                // Type "1" makes onEvent write the L* residence fields and the residence text
                // view.
                addressBean = new AddressBean();
                addressBean.setType("1");
                startActivity(new Intent(getActivity(), StrokeProvinceListActivity.class).putExtra("addressBean", addressBean));

                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNationEvent(NationEvent event) {
        // res is null until the getHttpData response has been parsed. A nation picked before then
        // is ignored.
        if (res == null) {
            return;
        }
        // The code goes into nation, which getData requires to be non-empty. The name goes into
        // nationText, which setData shows on reload.
        etBasicNation.setText(event.name);
        res.getData().setNation(event.code);
        res.getData().setNationText(event.name);
    }

    /**
     * Copies the form into res.getData() field by field in screen order and returns false at the
     * first empty required field. Fields copied before that point stay in res, and later ones keep
     * their previous values. Requires res to be non-null; the caller checks this. Example: with
     * everything filled except the contact-relation group, all values up to the contact name are
     * written, relations becomes "" and the method returns false.
     */
    public boolean getData() {
        boolean flag = false;
        // Name and nation are checked together. Nation cannot be typed, so it is non-empty only if
        // the server sent one or a NationEvent arrived.
        res.getData().setUserName(getEdValue(etBasicName));
        if (TextUtils.isEmpty(res.getData().getUserName()) || TextUtils.isEmpty(res.getData().getNation())) {
            return flag;
        }
        //sex
        switch (rg11.getCheckedRadioButtonId()) {
            case R.id.rb1_1:
                res.getData().setUserSex("0");
                break;
            case R.id.rb1_2:
                res.getData().setUserSex("1");
                break;
        }
        //idCard
        res.getData().setUserIdCard(getEdValue(etBasicIdCard));
        if (TextUtils.isEmpty(res.getData().getUserIdCard())) {
            return flag;
        }
        //brothers
        res.getData().setBrothers(getEdValue(etBasicBrothersAndSisters));
        if (TextUtils.isEmpty(res.getData().getBrothers())) {
            return flag;
        }
        //children
        res.getData().setChildren(getEdValue(etBasicChildren));
        if (TextUtils.isEmpty(res.getData().getChildren())) {
            return flag;
        }
        //maritalStatus
        switch (rg21.getCheckedRadioButtonId()) {
            case R.id.rb2_1:
                res.getData().setMaritalStatus("0");
                break;
            case R.id.rb2_2:
                res.getData().setMaritalStatus("1");
                break;
            case R.id.rb2_3:
                res.getData().setMaritalStatus("2");
                break;
            case R.id.rb2_4:
                res.getData().setMaritalStatus("3");
                break;
            case R.id.rb2_5:
                res.getData().setMaritalStatus("4");
                break;
            default:
                res.getData().setMaritalStatus("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getMaritalStatus())) {
            return flag;
        }
        //liveStatus
        switch (rg31.getCheckedRadioButtonId()) {
            case R.id.rb3_1:
                res.getData().setLiveStatus("0");
                break;
            case R.id.rb3_2:
                res.getData().setLiveStatus("1");
                break;
            case R.id.rb3_3:
                res.getData().setLiveStatus("2");
                break;
            case R.id.rb3_4:
                res.getData().setLiveStatus("3");
                break;
            case R.id.rb3_5:
                res.getData().setLiveStatus("4");
                break;
            case R.id.rb3_6:
                res.getData().setLiveStatus("5");
                break;
            case R.id.rb3_7:
                res.getData().setLiveStatus("6");
                break;
            default:
                res.getData().setLiveStatus("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getLiveStatus())) {
            return flag;
        }
        //educational
        switch (rg41.getCheckedRadioButtonId()) {
            case R.id.rb4_1:
                res.getData().setEducational("0");
                break;
            case R.id.rb4_2:
                res.getData().setEducational("1");
                break;
            case R.id.rb4_3:
                res.getData().setEducational("2");
                break;
            case R.id.rb4_4:
                res.getData().setEducational("3");
                break;
            case R.id.rb4_5:
                res.getData().setEducational("4");
                break;
            default:
                res.getData().setEducational("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getEducational())) {
            return flag;
        }
        //retire
        switch (rg51.getCheckedRadioButtonId()) {
            case R.id.rb5_1:
                res.getData().setRetire("0");
                break;
            case R.id.rb5_2:
                res.getData().setRetire("1");
                break;
            default:
                res.getData().setRetire("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getRetire())) {
            return flag;
        }
        //profession
        switch (rg61.getCheckedRadioButtonId()) {
            case R.id.rb6_1:
                res.getData().setProfession("0");
                break;
            case R.id.rb6_2:
                res.getData().setProfession("1");
                break;
            case R.id.rb6_3:
                res.getData().setProfession("2");
                break;
            case R.id.rb6_4:
                res.getData().setProfession("3");
                break;
            case R.id.rb6_5:
                res.getData().setProfession("4");
                break;
            case R.id.rb6_6:
                res.getData().setProfession("5");
                break;
            case R.id.rb6_7:
                res.getData().setProfession("6");
                break;
            case R.id.rb6_8:
                res.getData().setProfession("7");
                break;
            default:
                res.getData().setProfession("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getProfession())) {
            return flag;
        }
        //averageIncome
        switch (rg71.getCheckedRadioButtonId()) {
            case R.id.rb7_1:
                res.getData().setAverageIncome("0");
                break;
            case R.id.rb7_2:
                res.getData().setAverageIncome("1");
                break;
            case R.id.rb7_3:
                res.getData().setAverageIncome("2");
                break;
            case R.id.rb7_4:
                res.getData().setAverageIncome("3");
                break;
            default:
                res.getData().setAverageIncome("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getAverageIncome())) {
            return flag;
        }
        //averageIncome
        switch (rg71.getCheckedRadioButtonId()) {
            case R.id.rb7_1:
                res.getData().setAverageIncome("0");
                break;
            case R.id.rb7_2:
                res.getData().setAverageIncome("1");
                break;
            case R.id.rb7_3:
                res.getData().setAverageIncome("2");
                break;
            case R.id.rb7_4:
                res.getData().setAverageIncome("3");
                break;
            default:
                res.getData().setAverageIncome("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getAverageIncome())) {
            return flag;
        }
        //medicalType
        switch (rg81.getCheckedRadioButtonId()) {
            case R.id.rb8_1:
                res.getData().setMedicalType("0");
                break;
            case R.id.rb8_2:
                res.getData().setMedicalType("1");
                break;
            case R.id.rb8_3:
                res.getData().setMedicalType("2");
                break;
            case R.id.rb8_4:
                res.getData().setMedicalType("3");
                break;
            case R.id.rb8_5:
                res.getData().setMedicalType("6");
                break;
            case R.id.rb8_6:
                res.getData().setMedicalType("4");
                break;
            case R.id.rb8_7:
                res.getData().setMedicalType("5");
                break;
            case R.id.rb8_8:
                res.getData().setMedicalType("7");
                break;
            case R.id.rb8_9:
                res.getData().setMedicalType("8");
                break;

            default:
                res.getData().setMedicalType("");
                break;
        }
        // The five household address ids are never read from widgets; they come only from the
        // loaded record or from an AddressBean event of type "0". All five levels down to village
        // must be present.
        if (TextUtils.isEmpty(res.getData().getMedicalType())
                ||TextUtils.isEmpty(res.getData().getHProvince())
                || TextUtils.isEmpty(res.getData().getHCity())
                ||TextUtils.isEmpty(res.getData().getHCounty())
                ||TextUtils.isEmpty(res.getData().getHTown())
                ||TextUtils.isEmpty(res.getData().getHVillage())) {
            return flag;
        }
        //hPostalCode
        res.getData().setHPostalCode(getEdValue(etBasicHPostalCode));

        // The residence address follows the same rule, with ids supplied by type "1" events.
        if (TextUtils.isEmpty(res.getData().getLProvince())
                || TextUtils.isEmpty(res.getData().getLCity())
                ||TextUtils.isEmpty(res.getData().getLCounty())
                ||TextUtils.isEmpty(res.getData().getLTown())
                ||TextUtils.isEmpty(res.getData().getLVillage())) {
            return flag;
        }
        //lPostalCode
        res.getData().setLPostalCode(getEdValue(etBasicIpostalcode));
        //phone
        res.getData().setPhone(getEdValue(etBasicPhone));
        // Both phone fields are required, while email, just below, is stored without a check.
        if (TextUtils.isEmpty(res.getData().getPhone())) {
            return flag;
        }
        //telphone
        res.getData().setTelphone(getEdValue(etBasicTelphone));
        if (TextUtils.isEmpty(res.getData().getTelphone())) {
            return flag;
        }
        //email
        res.getData().setEmail(getEdValue(etBasicEmail));
        //contacts
        res.getData().setContacts(getEdValue(etBasicContacts));
        if (TextUtils.isEmpty(res.getData().getContacts())) {
            return flag;
        }
        //relations
        switch (rg91.getCheckedRadioButtonId()) {
            case R.id.rb9_1:
                res.getData().setRelations("0");
                break;
            case R.id.rb9_2:
                res.getData().setRelations("1");
                break;
            case R.id.rb9_3:
                res.getData().setRelations("2");
                break;
            case R.id.rb9_4:
                res.getData().setRelations("3");
                break;
            case R.id.rb9_5:
                res.getData().setRelations("4");
                break;
            default:
                res.getData().setRelations("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getRelations())) {
            return flag;
        }
        //contactsPhone
        res.getData().setContactsPhone(getEdValue(etBasicContactsPhone));
        //quesType
        switch (rg101.getCheckedRadioButtonId()) {
            case R.id.rb10_1:
                res.getData().setQuesType("0");
                break;
            case R.id.rb10_2:
                res.getData().setQuesType("1");
                break;
            default:
                res.getData().setQuesType("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getQuesType())) {
            return flag;
        }
        //isSelf
        switch (rg111.getCheckedRadioButtonId()) {
            case R.id.rb11_1:
                res.getData().setIsSelf("0");
                rg121.clearCheck();//初始化
                res.getData().setInformantRelations("");
                res.getData().setInformantRelationsOD("");
                break;
            case R.id.rb11_2:
                // "Not self" keeps the informant fields; the next switch decides their values.
                res.getData().setIsSelf("1");

                break;
            default:
                res.getData().setIsSelf("");
                res.getData().setInformantRelations("");
                res.getData().setInformantRelationsOD("");
                break;
        }
        if (TextUtils.isEmpty(res.getData().getIsSelf())) {
            return flag;
        }
        //informantRelations
        switch (rg121.getCheckedRadioButtonId()) {
            case R.id.rb12_1:
                res.getData().setInformantRelations("0");
                res.getData().setInformantRelationsOD("");
                break;
            case R.id.rb12_2:
                res.getData().setInformantRelations("1");
                res.getData().setInformantRelationsOD("");
                break;
            case R.id.rb12_3:
                res.getData().setInformantRelations("2");
                res.getData().setInformantRelationsOD("");
                break;
            case R.id.rb12_4:
                res.getData().setInformantRelations("3");
                res.getData().setInformantRelationsOD("");
                break;
            case R.id.rb12_5:
                res.getData().setInformantRelations("4");
                //informantRelationsOD
                res.getData().setInformantRelationsOD(getEdValue(etBasicInformantRelationsODOther));
                break;
            default:
                res.getData().setInformantRelations("");
                break;
        }
        //isLost
        switch (rg131.getCheckedRadioButtonId()) {
            case R.id.rb13_1:
                res.getData().setIsLost("0");
                rg141.clearCheck();//初始化
                res.getData().setLostReason("");
                res.getData().setLostReasonOD("");
                break;
            case R.id.rb13_2:
                res.getData().setIsLost("1");
                break;
            default:
                res.getData().setIsLost("");
                res.getData().setLostReason("");
                res.getData().setLostReasonOD("");
                break;
        }
        if(TextUtils.isEmpty(res.getData().getIsLost())){
            return flag;
        }
        //lostReason
        switch (rg141.getCheckedRadioButtonId()) {
            case R.id.rb14_1:
                res.getData().setLostReason("0");
                res.getData().setLostReasonOD("");
                break;
            case R.id.rb14_2:
                res.getData().setLostReason("1");
                res.getData().setLostReasonOD("");
                break;
            case R.id.rb14_3:
                res.getData().setLostReason("2");
                res.getData().setLostReasonOD(getEdValue(etBasicLostreasonOther));
                break;
            default:
                res.getData().setLostReason("");
                break;
        }
        //isDeath
        switch (rg151.getCheckedRadioButtonId()) {
            case R.id.rb15_1:
                res.getData().setIsDeath("0");
                break;
            case R.id.rb15_2:
                res.getData().setIsDeath("1");
                break;
            default:
                res.getData().setIsDeath("");
                break;
        }
        if(TextUtils.isEmpty(res.getData().getIsDeath())){
            return flag;
        }
        flag = true;

        return flag;
    }

    /**
     * Stamps the argument ids into the record, then posts the whole record as a JSON string body.
     * Only a "result" of "1" moves on through goNext; any other value shows a failure toast.
     */
    private void submit() {
        res.getData().setId(strokeBaseInfoId);
        res.getData().setPatientId(patientId);
        OkHttpUtils.postString()
                .url(ApiService.startUrl + "/api/stk/cmt/baseinfo/save")
                .content(new Gson().toJson(res.getData()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The progress dialog from the save click is closed here on transport
                        // failure, with no message to the user.
                        disPogress(getActivity());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing, so a malformed response, which the catch below
                        // only logs, still leaves the dialog closed.
                        disPogress(getActivity());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("result");
                            String msg = jsonObject.getString("message");
                            if (TextUtils.equals(success, "1")) {
                                goNext(getActivity());
                            } else {
                                Toast(getActivity(), "保存失败！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Requests the record by its id and patient id as form parameters. A failed request only logs,
     * so res stays null and the save, nation and address handlers all ignore input.
     */
    public void getHttpData() {
        OkHttpUtils.post()
                .url(ApiService.startUrl + "/api/stk/cmt/baseinfo/get")
                .addParams("id", strokeBaseInfoId)
                .addParams("patientId", patientId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // res is assigned before the result check, so the form is filled only when
                        // the parsed result equals "1".
                        res = new Gson().fromJson(response, Stroke1Res.class);
                        if (res != null && res.getResult().equals("1")) {
                            try {
                                // setData switches on server strings and reads a null code as
                                // empty, so that group stays unchecked and filling goes on.
                                setData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    /**
     * Reverse of getData: puts the loaded values into the widgets, turning each string code back
     * into the button at that position. Checking buttons fires the listeners set up in initData,
     * so the dependent blocks and "other" fields are set up as they would be by a user tap.
     * Unknown codes leave a group unchecked.
     */
    private void setData() throws Exception {
        etBasicName.setText(res.getData().getUserName());
        etBasicNation.setText(res.getData().getNationText());
        // TextUtils.equals accepts null, so a missing sex value checks neither button without
        // needing orEmpty.
        if (TextUtils.equals(res.getData().getUserSex(), "0")) {
            rb11.setChecked(true);
        } else if (TextUtils.equals(res.getData().getUserSex(), "1")) {
            rb12.setChecked(true);
        }
        etBasicIdCard.setText(res.getData().getUserIdCard());
        etBasicBrothersAndSisters.setText(res.getData().getBrothers());
        etBasicChildren.setText(res.getData().getChildren());

        // A Java switch on a null String throws NullPointerException; orEmpty turns null into ""
        // so it reaches default instead.
        switch (orEmpty(res.getData().getMaritalStatus())) {
            case "0":
                rb21.setChecked(true);
                break;
            case "1":
                rb22.setChecked(true);
                break;
            case "2":
                rb23.setChecked(true);
                break;
            case "3":
                rb24.setChecked(true);
                break;
            case "4":
                rb25.setChecked(true);
                break;
            default:
                break;
        }

        switch (orEmpty(res.getData().getLiveStatus())) {

            case "0":
                rb31.setChecked(true);
                break;
            case "1":
                rb32.setChecked(true);
                break;
            case "2":
                rb33.setChecked(true);
                break;
            case "3":
                rb34.setChecked(true);
                break;
            case "4":
                rb35.setChecked(true);
                break;
            case "5":
                rb36.setChecked(true);
                break;
            case "6":
                rb37.setChecked(true);
                break;
            default:
                break;
        }

        switch (orEmpty(res.getData().getEducational())) {
            case "0":
                rb41.setChecked(true);
                break;
            case "1":
                rb42.setChecked(true);
                break;
            case "2":
                rb43.setChecked(true);
                break;
            case "3":
                rb44.setChecked(true);
                break;
            case "4":
                rb45.setChecked(true);
                break;
            default:
                break;
        }

        switch (orEmpty(res.getData().getRetire())) {
            case "0":
                rb51.setChecked(true);
                break;
            case "1":
                rb52.setChecked(true);
                break;
            default:
                break;
        }

        switch (orEmpty(res.getData().getProfession())) {
            case "0":
                rb61.setChecked(true);
                break;
            case "1":
                rb62.setChecked(true);
                break;
            case "2":
                rb63.setChecked(true);
                break;
            case "3":
                rb64.setChecked(true);
                break;
            case "4":
                rb65.setChecked(true);
                break;
            case "5":
                rb66.setChecked(true);
                break;
            case "6":
                rb67.setChecked(true);
                break;
            case "7":
                rb68.setChecked(true);
                break;
            default:
                break;
        }

        switch (orEmpty(res.getData().getAverageIncome())) {
            case "0":
                rb71.setChecked(true);
                break;
            case "1":
                rb72.setChecked(true);
                break;
            case "2":
                rb73.setChecked(true);
                break;
            case "3":
                rb74.setChecked(true);
                break;
            default:
                break;
        }

        // Inverse of the medicalType mapping in getData. Example: code "6" checks rb85, the fifth
        // button, and getData turns rb8_5 back into "6".
        switch (orEmpty(res.getData().getMedicalType())) {
            case "0":
                rb81.setChecked(true);
                break;
            case "1":
                rb82.setChecked(true);
                break;
            case "2":
                rb83.setChecked(true);
                break;
            case "3":
                rb84.setChecked(true);
                break;
            case "4":
                rb86.setChecked(true);
                break;
            case "5":
                rb87.setChecked(true);
                break;
            case "6":
                rb85.setChecked(true);
                break;
            case "7":
                rb88.setChecked(true);
                break;
            case "8":
                rb89.setChecked(true);
                break;
            default:
                break;
        }

        // Only the stored detail strings are shown for the addresses; the id fields getData checks
        // stay in res unchanged until a new pick replaces them.
        etBasicHaddress.setText(res.getData().gethAddressDetail());
        etBasicHPostalCode.setText(res.getData().getHPostalCode());
        etBasicIaddress.setText(res.getData().getlAddressDetail());
        etBasicIpostalcode.setText(res.getData().getLPostalCode());
        etBasicPhone.setText(res.getData().getPhone());
        etBasicTelphone.setText(res.getData().getTelphone());
        etBasicEmail.setText(res.getData().getEmail());
        etBasicContacts.setText(res.getData().getContacts());

        switch (orEmpty(res.getData().getRelations())) {
            case "0":
                rb91.setChecked(true);
                break;
            case "1":
                rb92.setChecked(true);
                break;
            case "2":
                rb93.setChecked(true);
                break;
            case "3":
                rb94.setChecked(true);
                break;
            case "4":
                rb95.setChecked(true);
                break;
            default:
                break;
        }

        etBasicContactsPhone.setText(res.getData().getContactsPhone());

        switch (orEmpty(res.getData().getQuesType())) {
            case "0":
                rb101.setChecked(true);
                break;
            case "1":
                rb102.setChecked(true);
                break;
            default:
                break;
        }

        switch (orEmpty(res.getData().getIsSelf())) {
            case "0":
                rb111.setChecked(true);
                break;
            case "1":
                rb112.setChecked(true);
                break;
            default:
                break;
        }

        // The code is first turned into a position (-1 for unknown or empty) and the position then
        // picks the button, so any unlisted code leaves the group unchecked.
        int p = -1;

        switch (orEmpty(res.getData().getInformantRelations())) {
            case "0":
                p = 0;
                break;
            case "1":
                p = 1;
                break;
            case "2":
                p = 2;
                break;
            case "3":
                p = 3;
                break;
            case "4":
                p = 4;
                break;
            default:
                break;
        }

        switch (p) {
            case 0:
                rb121.setChecked(true);
                break;
            case 1:
                rb122.setChecked(true);
                break;
            case 2:
                rb123.setChecked(true);
                break;
            case 3:
                rb124.setChecked(true);
                break;
            case 4:
                rb125.setChecked(true);
                break;
            default:
                break;
        }

        // Set after the relation button is checked. Checking a fixed relation makes the listener
        // blank this field, and this line then writes the stored text back.
        etBasicInformantRelationsODOther.setText(res.getData().getInformantRelationsOD());

        switch (orEmpty(res.getData().getIsLost())) {
            case "0":
                rb131.setChecked(true);
                break;
            case "1":
                rb132.setChecked(true);
                break;
            default:
                break;
        }

        // p is reused for the lost-reason and death groups, so it is reset to -1 before each
        // lookup.
        p = -1;

        switch (orEmpty(res.getData().getLostReason())) {
            case "0":
                p = 0;
                break;
            case "1":
                p = 1;
                break;
            case "2":
                p = 2;
                break;
            default:
                break;
        }

        switch (p) {
            case 0:
                rb141.setChecked(true);
                break;
            case 1:
                rb142.setChecked(true);
                break;
            case 2:
                rb143.setChecked(true);
                break;
            default:
                break;
        }
        // Same order as the informant detail: the button is checked first, then the stored free
        // text is written.
        etBasicLostreasonOther.setText(res.getData().getLostReasonOD());
        p = -1;

        switch (orEmpty(res.getData().getIsDeath())) {
            case "0":
                p = 0;
                break;
            case "1":
                p = 1;
                break;
            default:
                break;
        }

        switch (p) {
            case 0:
                rb151.setChecked(true);
                break;
            case 1:
                rb152.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the picked address. The bean's type chooses which block of fields is filled: "0"
     * for household, "1" for residence. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressBean event) {
        Log.e(TAG, "onEvent: " + event.toString());
        // Like the nation event, a pick that arrives before the record has loaded is dropped.
        if (res == null) {
            return;
        }
        if (event.getType().equals("0")) {//户籍地址
            //省
            res.getData().setHProvince(event.getProvinceId());
            //市
            res.getData().setHCity(event.getCityId());
            //县
            res.getData().setHCounty(event.getCountyId());
            //镇
            res.getData().setHTown(event.getTownId());
            //村
            res.getData().setHVillage(event.getVillageId());
            res.getData().sethProvinceText(event.getProvinceName());
            res.getData().sethCityText(event.getCityName());
            res.getData().sethCountyText(event.getCountyName());
            res.getData().sethTownText(event.getTownName());
            res.getData().sethVillageText(event.getVillageName());
            // The five names are joined with single spaces, for example "P C D T V". This string
            // is shown and also stored as the detail that setData shows on the next load. String
            // concatenation writes a null name as "null".
            hXyjUserAddress = event.getProvinceName() + " " + event.getCityName() + " " + event.getCountyName() + " " + event.getTownName() + " " + event.getVillageName();
            etBasicHaddress.setText(hXyjUserAddress);
            res.getData().sethAddressDetail(hXyjUserAddress);

        } else if (event.getType().equals("1")) {//居住地址
            //省
            res.getData().setLProvince(event.getProvinceId());
            //市
            res.getData().setLCity(event.getCityId());
            //县
            res.getData().setLCounty(event.getCountyId());
            //镇
            res.getData().setLTown(event.getTownId());
            //村
            res.getData().setLVillage(event.getVillageId());
            res.getData().setlProvinceText(event.getProvinceName());
            res.getData().setlCityText(event.getCityName());
            res.getData().setlCountyText(event.getCountyName());
            res.getData().setlTownText(event.getTownName());
            res.getData().setlVillageText(event.getVillageName());
            // Built the same way as the household string and stored as the residence detail.
            lXyjUserAddress = event.getProvinceName() + " " + event.getCityName() + " " + event.getCountyName() + " " + event.getTownName() + " " + event.getVillageName();
            etBasicIaddress.setText(lXyjUserAddress);
            res.getData().setlAddressDetail(lXyjUserAddress);
        }
    }


    private String getEdValue(EditText editText) {
        // Returns the trimmed text, or "" when only spaces were typed. Example: "  13 " gives "13"
        // and "   " gives "".
        return TextUtils.isEmpty(editText.getText().toString().trim()) ? "" : editText.getText().toString().trim();
    }

    private String getTvValue(TextView textView) {
        // Same trimming rule as getEdValue, for read-only text views.
        return TextUtils.isEmpty(textView.getText().toString().trim()) ? "" : textView.getText().toString().trim();
    }

    /**
     * Makes server strings usable as switch selectors in setData.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    //身份证云验证 /api/mpi-patient/verify/idcard
    public void checkHttpIdCard(String idcard) {
        OkHttpUtils.post()
                .url(ApiService.startUrl + "/api/mpi-patient/verify/idcard")
                .addParams("idCard", idcard)//身份证
                .addParams("type", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disPogress(getActivity());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String type = jsonObject.getString("result");
                            String msg = jsonObject.getString("message");
                            if (TextUtils.equals(type, "1")) {
                                // The res null check comes first and short-circuits, because
                                // getData dereferences res on its first line.
                                if (res != null && getData()) {//填写完整
                                    submit();
                                } else {//未填写完整
                                    disPogress(getActivity());
                                    Toast(getActivity(), "必填项尚未填写完整");
                                }
                            } else if (TextUtils.equals(type, "0")) {
                                disPogress(getActivity());
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            } else {
                                disPogress(getActivity());
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            disPogress(getActivity());
                            Toast(getActivity(), "必填项尚未填写完整");
                        }
                    }
                });
    }


    /**
     * 验证身份证是否合法
     */
    public boolean checkIdCard(String idNumber) {
        if (!TextUtils.isEmpty(idNumber)) {
            Log.e("no", "长度 ：" + String.valueOf(idNumber.length()) + "    " + idNumber);
            if (idNumber.length() == 15) {
                Log.e("no", "长度 ：" + String.valueOf(idNumber.length()) + "    " + idNumber);
                Pattern p = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$"); // 验证15位身份证的正则表达式
                Matcher m = p.matcher(idNumber);
                if (m.matches()) {
                    Log.e("sure", idNumber);
                    return true;
                } else {
                    Toast.makeText(getActivity(), "身份证号错误，请重新输入", Toast.LENGTH_SHORT).show();
                }

            } else if (idNumber.length() == 18) {
                Log.e("no", "长度 ：" + String.valueOf(idNumber.length()) + "    " + idNumber);
                Pattern p = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|[X|x])$"); // 验证18位身份证的正则表达式
                Matcher m = p.matcher(idNumber);
                if (m.matches()) {
                    Log.e("sure", idNumber);
                    return true;
                } else {
                    Toast.makeText(getActivity(), "身份证号错误，请重新输入", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "身份证号错误，请重新输入", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
}
