/*
 * Turns an inflated layout root into its generated binding object for the data binding framework.
 * A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local number.
 * The root view's tag string then picks the exact binding class, so one layout resource with
 * portrait and landscape variants can yield different classes. getLayoutId runs the other way,
 * from a tag string back to the resource id, and convertBrIdToString turns numeric binding
 * variable ids into names. All tables are static and filled in static initializers, so the mapper
 * keeps no per-instance state.
 */
package com.dalvatra.boom;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.databinding.ActivityWebExternalLinkBindingImpl;
import com.dalvatra.boom.databinding.AutoLoginBindingImpl;
import com.dalvatra.boom.databinding.CashierPurchaseBinding;
import com.dalvatra.boom.databinding.CashierPurchaseLandBinding;
import com.dalvatra.boom.databinding.CommonPromptDialogBindingImpl;
import com.dalvatra.boom.databinding.DialogBindingPhoneNumberBindingImpl;
import com.dalvatra.boom.databinding.DialogRealNameAuthenticationBindingImpl;
import com.dalvatra.boom.databinding.DialogRechargePromptBindingImpl;
import com.dalvatra.boom.databinding.DialogVerificationCodeInputBindingImpl;
import com.dalvatra.boom.databinding.DialogVerificationCodeInputBindingLandImpl;
import com.dalvatra.boom.databinding.GuestLoginPromptDialogBindingImpl;
import com.dalvatra.boom.databinding.IncludeOrderConfirmBindingImpl;
import com.dalvatra.boom.databinding.IncludePurchaseChannelClosedBindingImpl;
import com.dalvatra.boom.databinding.LoadingDialogBindingImpl;
import com.dalvatra.boom.databinding.MultiScenePromptBindingImpl;
import com.dalvatra.boom.databinding.NetworkErrorBindingImpl;
import com.dalvatra.boom.databinding.OneKeyLoginBindingImpl;
import com.dalvatra.boom.databinding.OneKeyLoginBindingLandImpl;
import com.dalvatra.boom.databinding.PhoneLoginBindingImpl;
import com.dalvatra.boom.databinding.PhoneLoginBindingLandImpl;
import com.dalvatra.boom.databinding.PopupWindowLoadingBindingImpl;
import com.dalvatra.boom.databinding.RealNameAuthenticationBinding;
import com.dalvatra.boom.databinding.RechargeHelpDialogBindingImpl;
import com.dalvatra.boom.databinding.RechargeHelpDialogBindingWithDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 18 and must stay above zero, because getDataBinder treats 0
   * as an unknown layout; 0 is what SparseIntArray.get returns for a missing key.
   */
  private static final int LAYOUT_ACTIVITYWEBEXTERNALLINK = 1;

  private static final int LAYOUT_DIALOGBINDINGPHONENUMBER = 2;

  private static final int LAYOUT_DIALOGCASHIER = 3;

  private static final int LAYOUT_DIALOGCOMMONPROMPT = 4;

  private static final int LAYOUT_DIALOGGUESTLOGINPROMPT = 5;

  private static final int LAYOUT_DIALOGLOADING = 6;

  private static final int LAYOUT_DIALOGMULTISCENEPROMPT = 7;

  private static final int LAYOUT_DIALOGNETWORKERROR = 8;

  private static final int LAYOUT_DIALOGONEKEYLOGIN = 9;

  private static final int LAYOUT_DIALOGPHONELOGIN = 10;

  private static final int LAYOUT_DIALOGREALNAMEAUTHENTICATION = 11;

  private static final int LAYOUT_DIALOGRECHARGEHELP = 12;

  private static final int LAYOUT_DIALOGRECHARGEPROMPT = 13;

  private static final int LAYOUT_DIALOGVERIFICATIONCODEINPUT = 14;

  private static final int LAYOUT_INCLUDEORDERCONFIRM = 15;

  private static final int LAYOUT_INCLUDEPURCHASECHANNELCLOSED = 16;

  private static final int LAYOUT_POPUPWINDOWAUTOLOGIN = 17;

  private static final int LAYOUT_POPUPWINDOWLOADING = 18;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the initial capacity of
   * 18 matches the eighteen layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each layout resource gets one entry here, however many orientation variants it has; the
    // variant is chosen later from the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_external_link, LAYOUT_ACTIVITYWEBEXTERNALLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_binding_phone_number, LAYOUT_DIALOGBINDINGPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cashier, LAYOUT_DIALOGCASHIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_prompt, LAYOUT_DIALOGCOMMONPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guest_login_prompt, LAYOUT_DIALOGGUESTLOGINPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multi_scene_prompt, LAYOUT_DIALOGMULTISCENEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_network_error, LAYOUT_DIALOGNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_key_login, LAYOUT_DIALOGONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_phone_login, LAYOUT_DIALOGPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_name_authentication, LAYOUT_DIALOGREALNAMEAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_help, LAYOUT_DIALOGRECHARGEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_prompt, LAYOUT_DIALOGRECHARGEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verification_code_input, LAYOUT_DIALOGVERIFICATIONCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_order_confirm, LAYOUT_INCLUDEORDERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_purchase_channel_closed, LAYOUT_INCLUDEPURCHASECHANNELCLOSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_auto_login, LAYOUT_POPUPWINDOWAUTOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_loading, LAYOUT_POPUPWINDOWLOADING);
  }

  /**
   * Returns a one-element list holding the data binding library's base-adapters mapper, so the
   * framework can also ask that mapper for layouts and ids this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example: R.layout.dialog_phone_login looks up
   * local number 10. A root tag of 'layout-land/dialog_phone_login_0' matches the first test of
   * that case and returns PhoneLoginBindingLandImpl, while 'layout/dialog_phone_login_0' matches
   * the second test and returns PhoneLoginBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id not in the table yields 0, skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any value above zero is one of the eighteen local numbers, since only those are stored in
    // the table.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. For these, a missing tag throws a RuntimeException
      // instead of giving a null result, because the binding class cannot be chosen without it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws IllegalArgumentException naming the
      // layout and the tag it received, so a known layout with a tag never reaches the null
      // return.
      switch(localizedLayoutId) {
        // A single-variant layout accepts exactly one tag, the default 'layout/<name>_0' form, and
        // rejects a landscape tag.
        case  LAYOUT_ACTIVITYWEBEXTERNALLINK: {
          if ("layout/activity_web_external_link_0".equals(tag)) {
            return new ActivityWebExternalLinkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_external_link is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBINDINGPHONENUMBER: {
          if ("layout/dialog_binding_phone_number_0".equals(tag)) {
            return new DialogBindingPhoneNumberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_binding_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCASHIER: {
          // dialog_cashier has two variants with different binding classes: the landscape tag
          // selects CashierPurchaseLandBinding and the default tag selects
          // CashierPurchaseBinding.
          if ("layout-land/dialog_cashier_0".equals(tag)) {
            return new CashierPurchaseLandBinding(bindingComponent, view);
          }
          if ("layout/dialog_cashier_0".equals(tag)) {
            return new CashierPurchaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cashier is invalid. Received: " + tag);
        }
        // The binding class name need not match the layout name: dialog_common_prompt builds
        // CommonPromptDialogBindingImpl. Only the tag string and the case number link the two.
        case  LAYOUT_DIALOGCOMMONPROMPT: {
          if ("layout/dialog_common_prompt_0".equals(tag)) {
            return new CommonPromptDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUESTLOGINPROMPT: {
          if ("layout/dialog_guest_login_prompt_0".equals(tag)) {
            return new GuestLoginPromptDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guest_login_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new LoadingDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMULTISCENEPROMPT: {
          if ("layout/dialog_multi_scene_prompt_0".equals(tag)) {
            return new MultiScenePromptBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multi_scene_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNETWORKERROR: {
          if ("layout/dialog_network_error_0".equals(tag)) {
            return new NetworkErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_network_error is invalid. Received: " + tag);
        }
        // Two-variant layouts test the 'layout-land/' tag and the 'layout/' tag separately. The
        // tags are distinct strings, so the order of the two tests does not change which class is
        // built.
        case  LAYOUT_DIALOGONEKEYLOGIN: {
          if ("layout-land/dialog_one_key_login_0".equals(tag)) {
            return new OneKeyLoginBindingLandImpl(bindingComponent, view);
          }
          if ("layout/dialog_one_key_login_0".equals(tag)) {
            return new OneKeyLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_one_key_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHONELOGIN: {
          if ("layout-land/dialog_phone_login_0".equals(tag)) {
            return new PhoneLoginBindingLandImpl(bindingComponent, view);
          }
          if ("layout/dialog_phone_login_0".equals(tag)) {
            return new PhoneLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_phone_login is invalid. Received: " + tag);
        }
        // The landscape tag builds RealNameAuthenticationBinding and the default tag builds
        // DialogRealNameAuthenticationBindingImpl, so callers that cast the result must allow for
        // either class.
        case  LAYOUT_DIALOGREALNAMEAUTHENTICATION: {
          if ("layout-land/dialog_real_name_authentication_0".equals(tag)) {
            return new RealNameAuthenticationBinding(bindingComponent, view);
          }
          if ("layout/dialog_real_name_authentication_0".equals(tag)) {
            return new DialogRealNameAuthenticationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_name_authentication is invalid. Received: " + tag);
        }
        // For dialog_recharge_help, the landscape tag maps to RechargeHelpDialogBindingImpl and
        // the default tag maps to RechargeHelpDialogBindingWithDivider.
        case  LAYOUT_DIALOGRECHARGEHELP: {
          if ("layout-land/dialog_recharge_help_0".equals(tag)) {
            return new RechargeHelpDialogBindingImpl(bindingComponent, view);
          }
          if ("layout/dialog_recharge_help_0".equals(tag)) {
            return new RechargeHelpDialogBindingWithDivider(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECHARGEPROMPT: {
          if ("layout/dialog_recharge_prompt_0".equals(tag)) {
            return new DialogRechargePromptBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_prompt is invalid. Received: " + tag);
        }
        // This case tests the default tag before the landscape one, the reverse of the other
        // two-variant cases. The order has no effect because at most one tag can match.
        case  LAYOUT_DIALOGVERIFICATIONCODEINPUT: {
          if ("layout/dialog_verification_code_input_0".equals(tag)) {
            return new DialogVerificationCodeInputBindingImpl(bindingComponent, view);
          }
          if ("layout-land/dialog_verification_code_input_0".equals(tag)) {
            return new DialogVerificationCodeInputBindingLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verification_code_input is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEORDERCONFIRM: {
          if ("layout/include_order_confirm_0".equals(tag)) {
            return new IncludeOrderConfirmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_order_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPURCHASECHANNELCLOSED: {
          if ("layout/include_purchase_channel_closed_0".equals(tag)) {
            return new IncludePurchaseChannelClosedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_purchase_channel_closed is invalid. Received: " + tag);
        }
        // popup_window_auto_login builds AutoLoginBindingImpl, a class name that only this case
        // ties to the layout.
        case  LAYOUT_POPUPWINDOWAUTOLOGIN: {
          if ("layout/popup_window_auto_login_0".equals(tag)) {
            return new AutoLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_auto_login is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWLOADING: {
          if ("layout/popup_window_loading_0".equals(tag)) {
            return new PopupWindowLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Builds a binding for a layout inflated with several root views, reading the tag from the first
   * root only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so indexing views[0] below cannot go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local mapping as the single-view method; unknown ids fall through
    // to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on the first root throws, just as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout still returns null once the tag check passes;
      // none of the eighteen layouts in this mapper is bound through this multi-root path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a view tag back to its layout resource id through InnerLayoutIdLookup. A null tag returns
   * 0 without touching the map, and an unknown tag also gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both tags of a layout map to the same id: 'layout-land/dialog_cashier_0' and
    // 'layout/dialog_cashier_0' both give R.layout.dialog_cashier.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a null Integer would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id. SparseArray.get returns null for any id not put in
   * InnerBrLookup, so only 0 and 1 resolve to names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose static table is built the first time convertBrIdToString touches it,
   * following normal class initialization.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 only sizes the array; the table holds the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These names match the constants in BR: 0 is _all and 1 is viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map, initialized on the first getLayoutId call with a non-null
   * tag, since a null tag returns before the map is touched.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 24 equals the number of tags put below: eighteen layouts, six of which also have a
     * landscape tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Every tag accepted by getDataBinder appears here, so any tag getLayoutId resolves is also
      // one getDataBinder can bind for that layout.
      sKeys.put("layout/activity_web_external_link_0", R.layout.activity_web_external_link);
      sKeys.put("layout/dialog_binding_phone_number_0", R.layout.dialog_binding_phone_number);
      sKeys.put("layout-land/dialog_cashier_0", R.layout.dialog_cashier);
      sKeys.put("layout/dialog_cashier_0", R.layout.dialog_cashier);
      sKeys.put("layout/dialog_common_prompt_0", R.layout.dialog_common_prompt);
      sKeys.put("layout/dialog_guest_login_prompt_0", R.layout.dialog_guest_login_prompt);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_multi_scene_prompt_0", R.layout.dialog_multi_scene_prompt);
      sKeys.put("layout/dialog_network_error_0", R.layout.dialog_network_error);
      // The landscape and default tags of a layout are separate keys with the same value; HashMap
      // keeps both because the keys differ.
      sKeys.put("layout-land/dialog_one_key_login_0", R.layout.dialog_one_key_login);
      sKeys.put("layout/dialog_one_key_login_0", R.layout.dialog_one_key_login);
      sKeys.put("layout-land/dialog_phone_login_0", R.layout.dialog_phone_login);
      sKeys.put("layout/dialog_phone_login_0", R.layout.dialog_phone_login);
      sKeys.put("layout-land/dialog_real_name_authentication_0", R.layout.dialog_real_name_authentication);
      sKeys.put("layout/dialog_real_name_authentication_0", R.layout.dialog_real_name_authentication);
      sKeys.put("layout-land/dialog_recharge_help_0", R.layout.dialog_recharge_help);
      sKeys.put("layout/dialog_recharge_help_0", R.layout.dialog_recharge_help);
      sKeys.put("layout/dialog_recharge_prompt_0", R.layout.dialog_recharge_prompt);
      sKeys.put("layout/dialog_verification_code_input_0", R.layout.dialog_verification_code_input);
      sKeys.put("layout-land/dialog_verification_code_input_0", R.layout.dialog_verification_code_input);
      sKeys.put("layout/include_order_confirm_0", R.layout.include_order_confirm);
      sKeys.put("layout/include_purchase_channel_closed_0", R.layout.include_purchase_channel_closed);
      sKeys.put("layout/popup_window_auto_login_0", R.layout.popup_window_auto_login);
      sKeys.put("layout/popup_window_loading_0", R.layout.popup_window_loading);
    }
  }
}
