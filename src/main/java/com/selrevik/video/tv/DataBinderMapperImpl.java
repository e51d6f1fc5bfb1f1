/*
 * Maps data-binding layout ids and root view tags to this module's binding classes, and names the
 * mappers it depends on. LAYOUT_IDS pairs the tag each layout's root carries with that layout's
 * id. The single-view getDataBinder checks the tag against this map before building the matching
 * binding. view_page_loading has several roots, so it goes through the View array overload
 * instead. getLayoutId and convertBrIdToString answer reverse lookups from the same tag map and
 * from BR_NAMES.
 */
package com.selrevik.video.tv;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.databinding.FooterPagingBindingImpl;
import com.selrevik.video.tv.databinding.FragmentContentBindingImpl;
import com.selrevik.video.tv.databinding.FragmentFeedbackBindingImpl;
import com.selrevik.video.tv.databinding.FragmentHistoryListBindingImpl;
import com.selrevik.video.tv.databinding.FragmentLogoutBindingImpl;
import com.selrevik.video.tv.databinding.FragmentRecommendListBindingImpl;
import com.selrevik.video.tv.databinding.HeaderRecommendPlaceHolderBindingImpl;
import com.selrevik.video.tv.databinding.ItemSettingsCheckboxBindingImpl;
import com.selrevik.video.tv.databinding.ViewPageLoadingBindingImpl;
import com.selrevik.video.tv.english.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's binding mapper, in the shape the data-binding compiler gives it: a layout's tagged
 * root view (or views, for a merge layout) to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are root tags of the form "layout/<name>_0"; each value is the layout id that tag must
   * come with.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

  static {
    LAYOUT_IDS.put("layout/footer_paging_0", R.layout.footer_paging);
    LAYOUT_IDS.put("layout/fragment_content_0", R.layout.fragment_content);
    LAYOUT_IDS.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
    LAYOUT_IDS.put("layout/fragment_history_list_0", R.layout.fragment_history_list);
    LAYOUT_IDS.put("layout/fragment_logout_0", R.layout.fragment_logout);
    LAYOUT_IDS.put("layout/fragment_recommend_list_0", R.layout.fragment_recommend_list);
    LAYOUT_IDS.put("layout/header_recommend_place_holder_0", R.layout.header_recommend_place_holder);
    LAYOUT_IDS.put("layout/item_settings_checkbox_0", R.layout.item_settings_checkbox);
    LAYOUT_IDS.put("layout/view_page_loading_0", R.layout.view_page_loading);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // A layout id not in the map is not handled by this mapper, so it returns null without looking
    // at the tag.
    if (!LAYOUT_IDS.containsValue(layoutId)) {
      return null;
    }
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The boxed id is compared by value with the map entry for the tag, and a tag missing from the
    // map gives null and fails. For example, a view tagged "layout/fragment_logout_0" passed with
    // R.layout.footer_paging throws here.
    if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.footer_paging) return new FooterPagingBindingImpl(component, view);
    if (layoutId == R.layout.fragment_content) return new FragmentContentBindingImpl(component, view);
    if (layoutId == R.layout.fragment_feedback) return new FragmentFeedbackBindingImpl(component, view);
    if (layoutId == R.layout.fragment_history_list) return new FragmentHistoryListBindingImpl(component, view);
    if (layoutId == R.layout.fragment_logout) return new FragmentLogoutBindingImpl(component, view);
    if (layoutId == R.layout.fragment_recommend_list) return new FragmentRecommendListBindingImpl(component, view);
    if (layoutId == R.layout.header_recommend_place_holder) return new HeaderRecommendPlaceHolderBindingImpl(component, view);
    if (layoutId == R.layout.item_settings_checkbox) return new ItemSettingsCheckboxBindingImpl(component, view);
    // Only view_page_loading reaches this line: it passed the containsValue check but has no
    // single-root binding and must use the View array overload.
    throw new IllegalArgumentException(view.getResources().getResourceName(layoutId) + " binds several root views");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array, or any layout other than view_page_loading, gives null.
    if (views == null || views.length == 0 || layoutId != R.layout.view_page_loading) {
      return null;
    }
    // Only the first root's tag is checked.
    if (!"layout/view_page_loading_0".equals(views[0].getTag())) {
      throw new RuntimeException("view must have a tag");
    }
    return new ViewPageLoadingBindingImpl(component, views);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or an unknown tag gives 0.
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The list index equals the BR constant: 0 is _all, 1 is page, 2 is state. Any id outside 0..2
    // gives null.
    return localId >= 0 && localId < BR_NAMES.size() ? BR_NAMES.get(localId) : null;
  }

  /**
   * Must keep the same order as the constants in BR, because convertBrIdToString indexes it by
   * their values.
   */
  private static final List<String> BR_NAMES = Arrays.asList("_all", "page", "state");

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds new mapper instances on every call.
    return Arrays.asList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl(),
        new com.selrevik.framework.DataBinderMapperImpl());
  }
}
