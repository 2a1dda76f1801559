/*
 * Lets the user add a new address or edit an existing one, choosing the mode from the launching
 * intent's flags value and handing the form fields to an AddCommonAdsPresenter on save. onCreate
 * binds the views, attaches the presenter and loads a province, city and area tree from a bundled
 * JSON file into three parallel lists before wiring any listeners, so the area picker has data
 * when tapped. The presenter reports back through the contract's View callbacks, which show
 * messages or finish with RESULT_OK. onDestroy detaches the presenter.
 */
package com.torvenor.travel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AddCommonAdsContract;
import com.torvenor.travel.entity.JsonBean;
import com.torvenor.travel.presenter.AddCommonAdsPresenter;
import com.torvenor.travel.utils.JsonUtil;

import java.util.ArrayList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

@Route(path = "/app/mine/AddCommonAdsActivity")
public class AddCommonAdsActivity extends BaseActivity implements AddCommonAdsContract.View {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.add_common_ads_save_btn)
    Button addCommonAdsSaveBtn;
    @BindView(R.id.add_common_ads_name_et)
    EditText addCommonAdsNameEt;
    @BindView(R.id.add_common_ads_phone_et)
    EditText addCommonAdsPhoneEt;
    @BindView(R.id.add_common_area_tv)
    TextView addCommonAreaTv;
    @BindView(R.id.add_common_ads_address_et)
    EditText addCommonAdsAddressEt;
    @BindView(R.id.add_common_ads_postcode_et)
    EditText addCommonAdsPostcodeEt;

    private AddCommonAdsPresenter addCommonAdsPresenter;
    /**
     * Three parallel lists feed the cascading picker: entry i here is a province,
     * options2Items.get(i) holds its city names and options3Items.get(i).get(j) the area names of
     * city j; addLoadingView fills all three.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_common_ads);
        ButterKnife.bind(this);

        // Attached right away so presenter callbacks such as onAdsAdded reach this activity; it is
        // detached in onDestroy.
        addCommonAdsPresenter = new AddCommonAdsPresenter();
        addCommonAdsPresenter.attachView(this);


        // Runs before the picker listener exists, so the three option lists are complete before
        // any tap on the area field.
        addLoadingView();

        Intent intent = this.getIntent();
        if(intent != null){
            // The intent's flags carry the screen mode: 1 opens edit mode with the fields
            // prefilled from extras, 0 opens an empty add form; any other value sets neither a
            // title nor a save handler.
            int flags = intent.getFlags();
            if(flags == 1){
                /**
                 * 如果是 修改的维护界面
                 */
                topbar.setTitle("修改地址信息");
                addCommonAdsSaveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //修改地址界面
                        // Edit mode also sends the record id from the CommonAdsId extra, read when
                        // save is tapped; the area is sent as the picker's space-joined text.
                        addCommonAdsPresenter.updateAddress(
                                intent.getStringExtra("CommonAdsId"),
                                addCommonAdsNameEt.getText().toString(),
                                addCommonAdsPhoneEt.getText().toString(),
                                addCommonAreaTv.getText().toString(),
                                addCommonAdsAddressEt.getText().toString(),
                                addCommonAdsPostcodeEt.getText().toString()
                        );
                    }
                });

                // Prefills every field from the matching extras, so saving without changes resends
                // the existing values.
                addCommonAdsNameEt.setText(intent.getStringExtra("CommonAdsName"));
                addCommonAdsPhoneEt.setText(intent.getStringExtra("CommonAdsPhone"));
                addCommonAreaTv.setText(intent.getStringExtra("CommonAreaTv"));
                addCommonAdsAddressEt.setText(intent.getStringExtra("CommonAdsAddress"));
                addCommonAdsPostcodeEt.setText(intent.getStringExtra("CommonAdsPostcode"));
            }else if(flags == 0){
                /**
                 * 新增地址管理界面
                 */
                topbar.setTitle("新增地址");
                addCommonAdsSaveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Add mode sends the same five fields without an id.
                        addCommonAdsPresenter.addCommonAds(
                                addCommonAdsNameEt.getText().toString(),
                                addCommonAdsPhoneEt.getText().toString(),
                                addCommonAreaTv.getText().toString(),
                                addCommonAdsAddressEt.getText().toString(),
                                addCommonAdsPostcodeEt.getText().toString()
                        );

                    }
                });
            }
        }

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topbar.setBackgroundResource(R.drawable.app_style_color);

        addCommonAreaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                /**
                 * 省市选择
                 */
                OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(AddCommonAdsActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getDisplayName()
                                + " " + options2Items.get(options1).get(option2)
                                + " " + options3Items.get(options1).get(option2).get(options3);

                        addCommonAreaTv.setText(tx);
                    }
                })
                        .setTitleText("城市选择")
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .build();
                pvNoLinkOptions.setPicker(options1Items, options2Items, options3Items);
                pvNoLinkOptions.show();
            }

            //关闭键盘事件
            private void hideKeyboard(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

        });

    }

    /**
     * Parses province.json through JsonUtil and flattens it into the three picker lists, appending
     * one city list and one area list per province in the same order so the indices stay aligned.
     */
    private void addLoadingView(){

        String JsonData = JsonUtil.getJson(this, "province.json");
        ArrayList<JsonBean> provinceBeans = JsonUtil.parseData(JsonData);
        options1Items = provinceBeans;

        for (int i = 0; i < provinceBeans.size(); i++) {//遍历省份

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int j = 0; j < provinceBeans.get(i).getCity().size(); j++) {//遍历该省份的所有城市

                cityList.add(provinceBeans.get(i).getCity().get(j).getName());//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串
                if (provinceBeans.get(i).getCity().get(j).getArea() == null
                        || provinceBeans.get(i).getCity().get(j).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {

                    for (int m = 0; m < provinceBeans.get(i).getCity().get(j).getArea().size(); m++) {//该城市对应地区所有数据
                        String AreaName = provinceBeans.get(i).getCity().get(j).getArea().get(m);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);

        }
    }

    /**
     * 定义成功回调函数
     */
    @Override
    public void onAdsAdded() {
        // RESULT_OK tells the launching screen that the save succeeded before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 错误回调函数
     */
    @Override
    public void showAddError(String errorInfo) {
        // Shows the presenter's error text in a dialog and keeps the form open for correction.
        showMessageDialog(errorInfo);
    }

    @Override
    public void dismissDialog() {
        // Ends the screen with RESULT_OK in the same way as onAdsAdded.
        setResult(RESULT_OK);
        finish(); //关闭当前窗体
    }

    @Override
    public void showAddMessage(String info) {
        showMessageDialog(info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter attached in onCreate; the null check covers an activity destroyed
        // before that assignment ran.
        if(addCommonAdsPresenter != null){
            addCommonAdsPresenter.detachView();
        }
    }

}
