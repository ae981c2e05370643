package com.lljjcoder.style.citylist.utils;

import android.content.Context;
import android.util.Log;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the citypicker library's CityListLoader.
 * Loads the province / city / district tree from the asset {@value #DATA_ASSET}: a JSON array of
 * provinces {"id","name","cities":[{"id","name","districts":[{"id","name"}]}]}.
 */
public class CityListLoader {

    public static final String DATA_ASSET = "citypicker/city_data.json";

    private static final String TAG = "CityListLoader";
    private static volatile CityListLoader instance;

    private List<ProvinceBean> provinces = new ArrayList<>();

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        if (instance == null) {
            synchronized (CityListLoader.class) {
                if (instance == null) {
                    instance = new CityListLoader();
                }
            }
        }
        return instance;
    }

    /** Reads the data once; later calls keep what was loaded. */
    public synchronized void loadProData(Context context) {
        if (!provinces.isEmpty()) {
            return;
        }
        try (InputStream in = context.getApplicationContext().getAssets().open(DATA_ASSET)) {
            provinces = parse(readAll(in));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot read " + DATA_ASSET, e);
        }
    }

    /** The loaded provinces (empty before loadProData). */
    public List<ProvinceBean> getProListData() {
        return provinces;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static List<ProvinceBean> parse(String json) throws JSONException {
        List<ProvinceBean> result = new ArrayList<>();
        JSONArray provinceArray = new JSONArray(json);
        for (int i = 0; i < provinceArray.length(); i++) {
            JSONObject p = provinceArray.getJSONObject(i);
            ProvinceBean province = new ProvinceBean(p.getString("id"), p.getString("name"));
            JSONArray cityArray = p.optJSONArray("cities");
            for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                JSONObject c = cityArray.getJSONObject(j);
                CityBean city = new CityBean(c.getString("id"), c.getString("name"));
                JSONArray districtArray = c.optJSONArray("districts");
                for (int k = 0; districtArray != null && k < districtArray.length(); k++) {
                    JSONObject d = districtArray.getJSONObject(k);
                    city.getDistrictList().add(new DistrictBean(d.getString("id"), d.getString("name")));
                }
                province.getCityList().add(city);
            }
            result.add(province);
        }
        return result;
    }
}
