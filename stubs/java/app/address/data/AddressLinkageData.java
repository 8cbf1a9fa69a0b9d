// Stand-in for the region picker library's address provider (AndroidPicker), under the name the
// app reaches it by.
package app.address.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import address.AddressCity;
import address.AddressEntity;
import address.AddressProvince;
import app.linkage.LinkageData;

/**
 * Provinces, their cities and the cities' districts for the three wheels. The city list is JSON:
 * [{"name": province, "cities": [{"name": city, "districts": [district, …]}, …]}, …].
 */
public class AddressLinkageData implements LinkageData {
    private final List<AddressProvince> provinces = new ArrayList<>();

    /** Reads the city list; text that does not parse leaves the list empty. */
    public void parse(String json) {
        provinces.clear();
        if (json == null) return;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                AddressProvince province = new AddressProvince();
                province.name = p.optString("name");
                List<AddressCity> cities = new ArrayList<>();
                JSONArray cityArray = p.optJSONArray("cities");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    AddressCity city = new AddressCity();
                    city.name = c.optString("name");
                    List<String> districts = new ArrayList<>();
                    JSONArray districtArray = c.optJSONArray("districts");
                    for (int k = 0; districtArray != null && k < districtArray.length(); k++) {
                        districts.add(districtArray.getString(k));
                    }
                    city.districts = districts;
                    cities.add(city);
                }
                province.cities = cities;
                provinces.add(province);
            }
        } catch (Exception e) {
            provinces.clear();
        }
    }

    @Override
    public List<?> provideFirstData() {
        return provinces;
    }

    @Override
    public List<?> linkageSecondData(int firstIndex) {
        if (firstIndex < 0 || firstIndex >= provinces.size()) return Collections.emptyList();
        List<AddressCity> cities = provinces.get(firstIndex).cities;
        return cities == null ? Collections.emptyList() : cities;
    }

    @Override
    public List<?> linkageThirdData(int firstIndex, int secondIndex) {
        List<?> cities = linkageSecondData(firstIndex);
        if (secondIndex < 0 || secondIndex >= cities.size()) return Collections.emptyList();
        List<String> districts = ((AddressCity) cities.get(secondIndex)).districts;
        return districts == null ? Collections.emptyList() : districts;
    }

    @Override
    public int findFirstIndex(Object value) {
        return indexOf(provinces, value);
    }

    @Override
    public int findSecondIndex(int firstIndex, Object value) {
        return indexOf(linkageSecondData(firstIndex), value);
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object value) {
        return indexOf(linkageThirdData(firstIndex, secondIndex), value);
    }

    private static int indexOf(List<?> items, Object value) {
        if (value == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            String label = item instanceof AddressEntity ? ((AddressEntity) item).getLabel() : String.valueOf(item);
            if (label.equals(value.toString())) return i;
        }
        return -1;
    }
}
