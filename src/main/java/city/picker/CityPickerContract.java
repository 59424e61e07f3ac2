/*
 * Declares the view and presenter pair for a city picker screen: the presenter loads or searches
 * cities, and the view receives the built rows, index titles and search results.
 */
package city.picker;

import app.catalog.CityListItem;
import app.rx.BaseView;
import app.rx.MvpPresenter;

import java.util.ArrayList;

public interface CityPickerContract {
  interface CityPickerView extends BaseView {
    void showCityList(ArrayList<CityListItem> listItems);

    void showIndexTitles(ArrayList<String> indexTitles);

    void showSearchResult(ArrayList<CityListItem> listItems);
  }

  abstract class CityPickerPresenter extends
      MvpPresenter {
    public abstract void loadCities();

    public abstract void searchCities(String keyWord);
  }
}
