/*
 * Builds a three-level province, city and area picker dialog from a JSON asset. The constructor
 * parses the asset once and fills three parallel lists, so that provinces.get(i), cities.get(i)
 * and areas.get(i).get(j) all describe the same branch of the tree. That is the nested shape
 * OptionsPickerView.setPicker takes for linked columns. Each show method builds a fresh styled
 * picker over those lists. The three-argument version first turns location codes into column
 * indices to preselect.
 */
package com.valriren.talnotia.utils.citypickview;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import androidx.core.view.inputmethod.MultiCallbackListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valriren.talnotia.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class CityDataDialogUtils {

    public final ArrayList<ProvinceBean> provinces = new ArrayList<>();
    public final ArrayList<List<ProvinceBean.CityBean>> cities = new ArrayList<>();
    /**
     * areas.get(i).get(j) is a copy of the area list of city j in province i. The picker finds its
     * third column through the first two indices, so this nesting must match cities exactly.
     */
    public final ArrayList<List<List<ProvinceBean.AreaBean>>> areas = new ArrayList<>();
    public final Context context;

    public CityDataDialogUtils(Context context) {
        this.context = context;

        // The asset is expected to be a JSON array of provinces, each with citys and each city
        // with areas, using the field names in ProvinceBean.
        String provincejosn = getJson(context,"chinacitys.json");

        Gson gson = new Gson();
        List<ProvinceBean> mProvinceList = gson.fromJson(provincejosn, new TypeToken<List<ProvinceBean>>() {}.getType());

        for ( ProvinceBean provinceBean : mProvinceList ){
            provinces.add(provinceBean);
            ArrayList<ProvinceBean.CityBean> tempCities = new ArrayList<>();
            ArrayList<List<ProvinceBean.AreaBean>> tempAreas = new ArrayList<>();
            for (ProvinceBean.CityBean cityBean : provinceBean.getCitys()){
                tempCities.add(cityBean);

                // The area list is copied into a new ArrayList, so the column data is separate
                // from the parsed bean's list.
                List<ProvinceBean.AreaBean> areaBeanList = new ArrayList<>(cityBean.getAreas());
                tempAreas.add(areaBeanList);
            }
            cities.add(tempCities);
            areas.add(tempAreas);
        }
    }

    /**
     * 读取assets下json文件中的数据
     *
     * @param fileName json文件名
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader even when reading fails. Lines are joined without
        // separators, so newlines are dropped, which JSON parsing does not need.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error the stack trace is printed and whatever text was read before it is
            // returned, possibly empty.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * Arguments are codes, not names. Each level falls back to index 0 when no code matches. For
     * example, a null or unknown province opens on the first province, and the city is then
     * searched only among that province's cities.
     */
    public void showCityDataDialog(String province, String city, String area) {
        // The choice reaches UserInfoActivity as MessageEvent("EVENT_KEY_CHOOSE_CITY").
        OnOptionsSelectListener onOptionsSelectListener = new MultiCallbackListener(this, 0);

        OptionsPickerView pvOption = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .setTitleText("城市选择")
                .setTitleSize(14)
                .setItemVisibleCount(5)
                .setContentTextSize(14)
                .setSubCalSize(14)

                .setCancelColor(context.getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
                .setDividerColor(context.getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(context.getResources().getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .build();

        int checkedOption1 = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getCode().equals(province)) {
                checkedOption1 = i;
                break;
            }
        }

        int checkedOption2 = 0;
        int checkedOption3 = 0;
        for (int i = 0; i < cities.get(checkedOption1).size(); i++) {
            if (cities.get(checkedOption1).get(i).getCode().equals(city)) {
                checkedOption2 = i;
                break;
            }
        }
        // The area is looked up among the chosen city's areas.
        for (int j = 0; j < areas.get(checkedOption1).get(checkedOption2).size(); j++) {
            if (areas.get(checkedOption1).get(checkedOption2).get(j).getCode().equals(area)) {
                checkedOption3 = j;
                break;
            }
        }
        pvOption.setPicker(provinces, cities, areas);
        // These indices refer to the lists just passed to setPicker; each was found inside the
        // previous level's choice.
        pvOption.setSelectOptions(checkedOption1, checkedOption2, checkedOption3);
        pvOption.show();
    }


    /**
     * Shows the same three-column picker with no preselected indices.
     */
    public void showCityDataDialog() {
        // The choice reaches UserInfoActivity as MessageEvent("EVENT_KEY_CHOOSE_CITY").
        OnOptionsSelectListener onOptionsSelectListener = new MultiCallbackListener(this, 0);

        OptionsPickerView pvOption = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .setTitleText("城市选择")
                .setCancelColor(context.getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
                .setDividerColor(context.getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(context.getResources().getColor(R.color.colorPrimary))
                .setTitleSize(14)
                .setItemVisibleCount(5)
                .setContentTextSize(14)
                .setSubCalSize(14)
                .setOutSideCancelable(true)
                .build();
        pvOption.setPicker(provinces, cities, areas);
        pvOption.show();
    }
}
