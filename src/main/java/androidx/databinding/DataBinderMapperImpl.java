package androidx.databinding;

import android.view.View;

import com.calvetec.applocker.R;
import com.calvetec.applocker.databinding.FragmentNewSettingsBindingImpl;
import com.calvetec.applocker.databinding.FragmentProDialogBindingImpl;
import com.calvetec.applocker.databinding.ListItemDetailBindingImpl;
import com.calvetec.applocker.databinding.SettingsFragmentItemCard1BindingImpl;
import com.calvetec.applocker.databinding.SettingsFragmentItemCard2BindingImpl;

/**
 * The mapper the Android build generates for every data-binding app (no AAR ships it; written by
 * hand, see BUILD-FACTS.md "Data binding"). DataBindingUtil creates it in its static initialiser
 * and asks it for the binding of each data-bound layout, recognised by its id and by the root tag
 * "layout/&lt;name&gt;_0" of the processed layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.fragment_new_settings && "layout/fragment_new_settings_0".equals(tag)) {
      return new FragmentNewSettingsBindingImpl(component, view);
    }
    if (layoutId == R.layout.settings_fragment_item_card_1 && "layout/settings_fragment_item_card_1_0".equals(tag)) {
      return new SettingsFragmentItemCard1BindingImpl(component, view);
    }
    if (layoutId == R.layout.settings_fragment_item_card_2 && "layout/settings_fragment_item_card_2_0".equals(tag)) {
      return new SettingsFragmentItemCard2BindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_pro_dialog && "layout/fragment_pro_dialog_0".equals(tag)) {
      return new FragmentProDialogBindingImpl(component, view);
    }
    if (layoutId == R.layout.list_item_detail && "layout/list_item_detail_0".equals(tag)) {
      return new ListItemDetailBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_new_settings || layoutId == R.layout.settings_fragment_item_card_1
        || layoutId == R.layout.settings_fragment_item_card_2 || layoutId == R.layout.fragment_pro_dialog
        || layoutId == R.layout.list_item_detail) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/fragment_new_settings_0":
        return R.layout.fragment_new_settings;
      case "layout/settings_fragment_item_card_1_0":
        return R.layout.settings_fragment_item_card_1;
      case "layout/settings_fragment_item_card_2_0":
        return R.layout.settings_fragment_item_card_2;
      case "layout/fragment_pro_dialog_0":
        return R.layout.fragment_pro_dialog;
      case "layout/list_item_detail_0":
        return R.layout.list_item_detail;
      default:
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
