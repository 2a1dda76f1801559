/*
 * Shows a fixed list of international dialling codes and returns the one the user taps to the
 * calling activity. The JSON array of strings is parsed with Gson into a list and handed to the
 * nested adapter. The adapter splits each entry to show the Chinese name and the code with a plus
 * sign. A tap cuts the code off the end of the entry, puts it in the "area_code" extra with
 * RESULT_OK and closes the screen, so callers should start this activity for a result.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker screen with no state of its own beyond the bound views; the list data lives only in the
 * adapter built in onCreate.
 */
public class InternationalAreaCodeListActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // Each entry is "EnglishName-ChineseName-code"
    private String area_code_json = "[\"Angola-安哥拉-0244\",\"Afghanistan-阿富汗-93\",\"Albania-阿尔巴尼亚-335\",\"Algeria-阿尔及利亚-213\",\"Andorra-安道尔共和国-376\",\"Anguilla-安圭拉岛-1254\",\"AntiguaandBarbuda-安提瓜和巴布达-1268\",\"Argentina-阿根廷-54\",\"Armenia-亚美尼亚-374\",\"Ascension-阿森松-247\",\"Australia-澳大利亚-61\",\"Austria-奥地利-43\",\"Azerbaijan-阿塞拜疆-994\",\"Bahamas-巴哈马-1242\",\"Bahrain-巴林-973\",\"Bangladesh-孟加拉国-880\",\"Barbados-巴巴多斯-1246\",\"Belarus-白俄罗斯-375\",\"Belgium-比利时-32\",\"Belize-伯利兹-501\",\"Benin-贝宁-229\",\"BermudaIs-百慕大群岛-1441\",\"Bolivia-玻利维亚-591\",\"Botswana-博茨瓦纳-267\",\"Brazil-巴西-55\",\"Brunei-文莱-673\",\"Bulgaria-保加利亚-359\",\"BurkinaFaso-布基纳法索-226\",\"Burma-缅甸-95\",\"Burundi-布隆迪-257\",\"Cameroon-喀麦隆-237\",\"Canada-加拿大-1\",\"CaymanIs-开曼群岛-1345\",\"CentralAfricanRepublic-中非共和国-236\",\"Chad-乍得-235\",\"Chile-智利-56\",\"China-中国-86\",\"Colombia-哥伦比亚-57\",\"Congo-刚果-242\",\"CookIs-库克群岛-682\",\"CostaRica-哥斯达黎加-506\",\"Cuba-古巴-53\",\"Cyprus-塞浦路斯-357\",\"CzechRepublic-捷克-420\",\"Denmark-丹麦-45\",\"Djibouti-吉布提-253\",\"DominicaRep-多米尼加共和国-1890\",\"Ecuador-厄瓜多尔-593\",\"Egypt-埃及-20\",\"EISalvador-萨尔瓦多-503\",\"Estonia-爱沙尼亚-372\",\"Ethiopia-埃塞俄比亚-251\",\"Fiji-斐济-679\",\"Finland-芬兰-358\",\"France-法国-33\",\"FrenchGuiana-法属圭亚那-594\",\"FrenchPolynesia-法属玻利尼西亚-689\",\"Gabon-加蓬-241\",\"Gambia-冈比亚-220\",\"Georgia-格鲁吉亚-995\",\"Germany-德国-49\",\"Ghana-加纳-233\",\"Gibraltar-直布罗陀-350\",\"Greece-希腊-30\",\"Grenada-格林纳达-1809\",\"Guam-关岛-1671\",\"Guatemala-危地马拉-502\",\"Guinea-几内亚-224\",\"Guyana-圭亚那-592\",\"Haiti-海地-509\",\"Honduras-洪都拉斯-504\",\"Hongkong-香港-852\",\"Hungary-匈牙利-36\",\"Iceland-冰岛-354\",\"India-印度-91\",\"Indonesia-印度尼西亚-62\",\"Iran-伊朗-98\",\"Iraq-伊拉克-964\",\"Ireland-爱尔兰-353\",\"Israel-以色列-972\",\"Italy-意大利-39\",\"IvoryCoast-科特迪瓦-225\",\"Jamaica-牙买加-1876\",\"Japan-日本-81\",\"Jordan-约旦-962\",\"Kampuchea(Cambodia)-柬埔寨-855\",\"Kazakstan-哈萨克斯坦-327\",\"Kenya-肯尼亚-254\",\"Korea-韩国-82\",\"Kuwait-科威特-965\",\"Kyrgyzstan-吉尔吉斯坦-331\",\"Laos-老挝-856\",\"Latvia-拉脱维亚-371\",\"Lebanon-黎巴嫩-961\",\"Lesotho-莱索托-266\",\"Liberia-利比里亚-231\",\"Libya-利比亚-218\",\"Liechtenstein-列支敦士登--423\",\"Lithuania-立陶宛-370\",\"Luxembourg-卢森堡-352\",\"Macao-澳门-853\",\"Madagascar-马达加斯加-261\",\"Malawi-马拉维-265\",\"Malaysia-马来西亚-60\",\"Maldives-马尔代夫-960\",\"Mali-马里-223\",\"Malta-马耳他-356\",\"MarianaIs-马里亚那群岛-1670\",\"Martinique-马提尼克-596\",\"Mauritius-毛里求斯-230\",\"Mexico-墨西哥-52\",\"Moldova-摩尔多瓦-373\",\"Monaco-摩纳哥-377\",\"Mongolia-蒙古-976\",\"MontserratIs-蒙特塞拉特岛-1664\",\"Morocco-摩洛哥-212\",\"Mozambique-莫桑比克-258\",\"Namibia-纳米比亚-264\",\"Nauru-瑙鲁-674\",\"Nepal-尼泊尔-977\",\"NetheriandsAntilles-荷属安的列斯-599\",\"Netherlands-荷兰-31\",\"NewZealand-新西兰-64\",\"Nicaragua-尼加拉瓜-505\",\"Niger-尼日尔-227\",\"Nigeria-尼日利亚-234\",\"NorthKorea-朝鲜-850\",\"Norway-挪威-47\",\"Oman-阿曼-968\",\"Pakistan-巴基斯坦-92\",\"Panama-巴拿马-507\",\"PapuaNewCuinea-巴布亚新几内亚-675\",\"Paraguay-巴拉圭-595\",\"Peru-秘鲁-51\",\"Philippines-菲律宾-63\",\"Poland-波兰-48\",\"Portugal-葡萄牙-351\",\"PuertoRico-波多黎各-1787\",\"Qatar-卡塔尔-974\",\"Reunion-留尼旺-262\",\"Romania-罗马尼亚-40\",\"Russia-俄罗斯-7\",\"SaintLueia-圣卢西亚-1758\",\"SaintVincent-圣文森特岛-1784\",\"SamoaEastern-东萨摩亚(美)-684\",\"SamoaWestern-西萨摩亚-685\",\"SanMarino-圣马力诺-378\",\"SaoTomeandPrincipe-圣多美和普林西比-239\",\"SaudiArabia-沙特阿拉伯-966\",\"Senegal-塞内加尔-221\",\"Seychelles-塞舌尔-248\",\"SierraLeone-塞拉利昂-232\",\"Singapore-新加坡-65\",\"Slovakia-斯洛伐克-421\",\"Slovenia-斯洛文尼亚-386\",\"SolomonIs-所罗门群岛-677\",\"Somali-索马里-252\",\"SouthAfrica-南非-27\",\"Spain-西班牙-34\",\"SriLanka-斯里兰卡-94\",\"St.Lucia-圣卢西亚-1758\",\"St.Vincent-圣文森特-1784\",\"Sudan-苏丹-249\",\"Suriname-苏里南-597\",\"Swaziland-斯威士兰-268\",\"Sweden-瑞典-46\",\"Switzerland-瑞士-41\",\"Syria-叙利亚-963\",\"Taiwan-台湾省-886\",\"Tajikstan-塔吉克斯坦-992\",\"Tanzania-坦桑尼亚-255\",\"Thailand-泰国-66\",\"Togo-多哥-228\",\"Tonga-汤加-676\",\"TrinidadandTobago-特立尼达和多巴哥-1809\",\"Tunisia-突尼斯-216\",\"Turkey-土耳其-90\",\"Turkmenistan-土库曼斯坦-993\",\"Uganda-乌干达-256\",\"Ukraine-乌克兰-380\",\"UnitedArabEmirates-阿拉伯联合酋长国-971\",\"UnitedKiongdom-英国-44\",\"UnitedStatesofAmerica-美国-1\",\"Uruguay-乌拉圭-598\",\"Uzbekistan-乌兹别克斯坦-233\",\"Venezuela-委内瑞拉-58\",\"Vietnam-越南-84\",\"Yemen-也门-967\",\"Yugoslavia-南斯拉夫-381\",\"Zimbabwe-津巴布韦-263\",\"Zaire-扎伊尔-243\",\"Zambia-赞比亚-260\"]";

    /**
     * Binds the views, sets up the top bar, then parses the code list and attaches the adapter and
     * click handler. ButterKnife.bind must run after setContentView, or the bound fields cannot be
     * found and stay unset.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_int_area_code);
        ButterKnife.bind(this);
        // The back arrow only finishes the activity, so the caller gets no result extra and a
        // default result code.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("国际区号列表");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        // Vertical linear list with a divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, which a
        // plain List.class would lose to erasure.
        Type listType = new TypeToken<List<String>>() {}.getType();
        // The JSON is parsed again on every onCreate, including after rotation, since nothing is
        // cached.
        List<String> codeList = new Gson().fromJson(area_code_json, listType);
        // The raw cast to ArrayList works because Gson builds a List target as an ArrayList.
        InternationalAreaCodeListAdapter adapter = new InternationalAreaCodeListAdapter(R.layout.layout_int_area_code_list_item, (ArrayList) codeList);
        recyclerView.setAdapter(adapter);
        // The listener is set after the adapter is attached; both are needed before a tap can
        // return a result.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw adapter hands back Object items, so the empty-string concatenation turns
                // the entry back into a String.
                String code = adapter.getData().get(position) + "";
                // Keeps only the text after the last dash, so "China-中国-86" yields "86", with no
                // plus sign.
                code = code.substring(code.lastIndexOf("-") + 1);
                LogUtil.e("jdoe", code);
                Intent intent = new Intent();
                // The caller reads the chosen code from the "area_code" extra; RESULT_OK tells it
                // a choice was made.
                intent.putExtra("area_code", code);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Adapter over the raw "EnglishName-ChineseName-code" strings; it is static so it holds no
     * reference to the activity.
     */
    static class InternationalAreaCodeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public InternationalAreaCodeListAdapter(int layoutResId, @android.support.annotation.Nullable List<String> data) {
            super(layoutResId, data);
        }

        /**
         * Called by BaseQuickAdapter for each visible row; it hands the work to bindAreaCodeItem.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindAreaCodeItem(helper ,item);
        }

        /**
         * Relies on each entry splitting into at least three dash-separated parts, or indexing
         * tmp[2] throws.
         */
        protected void bindAreaCodeItem(BaseViewHolder helper, String item) {
            String [] tmp = item.split("-");
            // The English name at index 0 is never shown; for "Japan-日本-81" the row shows "日本" and
            // "+81".
            helper.setText(R.id.area_code_list_item_name, tmp[1]).setText(R.id.area_code_list_item_code, "+" + tmp[2]);
        }
    }
}
