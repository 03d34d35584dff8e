/*
 * Dispatches the app's layouts to their binding classes and turns binding variable ids into names
 * for the data binding runtime. getLayoutId turns a tag string of the form "layout/<layout>_0"
 * into an R.layout id. getDataBinder takes such an id and a root view and returns a
 * ViewDataBinding by calling the matching class's static bind method with the given
 * DataBindingComponent. convertBrIdToString reads a fixed array in which the position of a name is
 * its id. The class keeps no mutable state, and both switches list the same 37 layouts, so a
 * layout added to one must also be added to the other.
 */
package android.databinding;

import android.view.View;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.ActivityLoginBinding;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationChangeCityBinding;
import com.welvilor.estudy.mob.databinding.FragmentPhoneBinding;
import com.welvilor.estudy.mob.databinding.ResetPasswordFragmentBinding;
import com.welvilor.estudy.mob.databinding.BottomMenuItemBinding;
import com.welvilor.estudy.mob.databinding.BottomSelectorItemBinding;
import com.welvilor.estudy.mob.databinding.MainExpandProductsItemBinding;
import com.welvilor.estudy.mob.databinding.MainProductsItemBinding;
import com.welvilor.estudy.mob.databinding.MainTagItemBinding;
import com.welvilor.estudy.mob.databinding.ItemNotificationBinding;
import com.welvilor.estudy.mob.databinding.ItemPersonalCenterMenuBinding;
import com.welvilor.estudy.mob.databinding.ItemPersonalInformationBinding;
import com.welvilor.estudy.mob.databinding.ActivityLoginInformationBinding;
import com.welvilor.estudy.mob.databinding.ActivityMainBinding;
import com.welvilor.estudy.mob.databinding.ActivityNotificationBinding;
import com.welvilor.estudy.mob.databinding.PersonalCenterBinding;
import com.welvilor.estudy.mob.databinding.ActivityPersonalInformationBinding;
import com.welvilor.estudy.mob.databinding.RegisterActivityBinding;
import com.welvilor.estudy.mob.databinding.ActivityResetPasswordBinding;
import com.welvilor.estudy.mob.databinding.ActivityWebViewBinding;
import com.welvilor.estudy.mob.databinding.ChoicePopupBinding;
import com.welvilor.estudy.mob.databinding.CascadePickerBinding;
import com.welvilor.estudy.mob.databinding.EStudyEditTextBinding;
import com.welvilor.estudy.mob.databinding.ComponentPersonalCenterTitleBinding;
import com.welvilor.estudy.mob.databinding.DialogPepUpdateBinding;
import com.welvilor.estudy.mob.databinding.FragmentAreaSelectorBinding;
import com.welvilor.estudy.mob.databinding.FragmentBindPhoneBinding;
import com.welvilor.estudy.mob.databinding.FragmentChangePasswordBinding;
import com.welvilor.estudy.mob.databinding.FragmentCheckPhoneBinding;
import com.welvilor.estudy.mob.databinding.FragmentCompleteBinding;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationBinding;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationChangeBinding;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationChangePhoneBinding;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationResetPasswordBinding;
import com.welvilor.estudy.mob.databinding.FragmentNameBinding;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationBinding;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationChangeBinding;

/**
 * Maps layout ids and layout tags to the app's data binding classes.
 */
class DataBinderMapper {
    /**
     * The names sit in a nested class, so the array is built only when convertBrIdToString first
     * reads sKeys and the nested class is initialized.
     */
    private static class InnerBrLookup {
        /**
         * The array index is the id: position 0 is "_all", 2 is "data" and 13 is "value". With 14
         * entries, valid ids run from 0 to 13, and inserting or reordering a name shifts the id of
         * every name after it.
         */
        static String[] sKeys = new String[]{
            "_all",
            "checkCode",
            "data",
            "deep",
            "name",
            "needNew",
            "onClick",
            "pair",
            "password",
            "position",
            "signature",
            "username",
            "valid",
            "value"};
    }

    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
        
    }

    /**
     * Returns the name stored at position id of sKeys; for example, id 10 gives "signature".
     */
    String convertBrIdToString(int id) {
        // The bounds check returns null for any id outside 0..13, such as -1 or 14, instead of
        // letting the array access throw ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    
    /**
     * Picks the binding class by layoutId alone and returns the result of that class's bind,
     * called with view and bindingComponent. An id that matches no case leaves the switch and
     * returns null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
                case R.layout.activity_login: {
                    return ActivityLoginBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_login_information: {
                    return ActivityLoginInformationBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_main: {
                    return ActivityMainBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_notification: {
                    return ActivityNotificationBinding.bind(view, bindingComponent);
                }
                // The class name does not follow the layout name here: activity_personal_center
                // maps to PersonalCenterBinding, so only this case label links the two.
                case R.layout.activity_personal_center: {
                    return PersonalCenterBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_personal_information: {
                    return ActivityPersonalInformationBinding.bind(view, bindingComponent);
                }
                // activity_register maps to RegisterActivityBinding, with the two words in the
                // reverse order from the layout name.
                case R.layout.activity_register: {
                    return RegisterActivityBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_reset_password: {
                    return ActivityResetPasswordBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_web_view: {
                    return ActivityWebViewBinding.bind(view, bindingComponent);
                }
                // component_bottom_menu maps to ChoicePopupBinding, while item_bottom_menu further
                // down maps to BottomMenuItemBinding; the two menu layouts use unrelated class
                // names and are easy to swap.
                case R.layout.component_bottom_menu: {
                    return ChoicePopupBinding.bind(view, bindingComponent);
                }
                // In the same way, component_bottom_selector maps to CascadePickerBinding, while
                // item_bottom_selector maps to BottomSelectorItemBinding.
                case R.layout.component_bottom_selector: {
                    return CascadePickerBinding.bind(view, bindingComponent);
                }
                case R.layout.component_e_study_edit_text: {
                    return EStudyEditTextBinding.bind(view, bindingComponent);
                }
                case R.layout.component_personal_center_title: {
                    return ComponentPersonalCenterTitleBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_pep_update: {
                    return DialogPepUpdateBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_area_selector: {
                    return FragmentAreaSelectorBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_bind_phone: {
                    return FragmentBindPhoneBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_change_password: {
                    return FragmentChangePasswordBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_check_phone: {
                    return FragmentCheckPhoneBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_complete: {
                    return FragmentCompleteBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_login_information: {
                    return FragmentLoginInformationBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_login_information_change: {
                    return FragmentLoginInformationChangeBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_login_information_change_phone: {
                    return FragmentLoginInformationChangePhoneBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_login_information_reset_password: {
                    return FragmentLoginInformationResetPasswordBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_name: {
                    return FragmentNameBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_personal_information: {
                    return FragmentPersonalInformationBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_personal_information_change: {
                    return FragmentPersonalInformationChangeBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_personal_information_change_city: {
                    return FragmentPersonalInformationChangeCityBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_phone: {
                    return FragmentPhoneBinding.bind(view, bindingComponent);
                }
                // fragment_reset_password maps to ResetPasswordFragmentBinding. That class is
                // separate from FragmentLoginInformationResetPasswordBinding, which binds
                // fragment_login_information_reset_password above.
                case R.layout.fragment_reset_password: {
                    return ResetPasswordFragmentBinding.bind(view, bindingComponent);
                }
                case R.layout.item_bottom_menu: {
                    return BottomMenuItemBinding.bind(view, bindingComponent);
                }
                case R.layout.item_bottom_selector: {
                    return BottomSelectorItemBinding.bind(view, bindingComponent);
                }
                // For the item_main layouts, the word Item moves to the end of the class name:
                // item_main_expand_products maps to MainExpandProductsItemBinding.
                case R.layout.item_main_expand_products: {
                    return MainExpandProductsItemBinding.bind(view, bindingComponent);
                }
                case R.layout.item_main_products: {
                    return MainProductsItemBinding.bind(view, bindingComponent);
                }
                case R.layout.item_main_tag: {
                    return MainTagItemBinding.bind(view, bindingComponent);
                }
                case R.layout.item_notification: {
                    return ItemNotificationBinding.bind(view, bindingComponent);
                }
                case R.layout.item_personal_center_menu: {
                    return ItemPersonalCenterMenuBinding.bind(view, bindingComponent);
                }
                case R.layout.item_personal_information: {
                    return ItemPersonalInformationBinding.bind(view, bindingComponent);
                }
        }
        // Reached for any id without a case, including the 0 that getLayoutId returns for an
        // unknown tag, so callers must handle a null binding.
        return null;
    }

    // No layout here is bound from several root views
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // This array form returns null for every input, so a caller that passes several root views
        // never gets a binding.
        return null;
    }

    /**
     * Maps a tag to a layout id by exact, case-sensitive match; any other text, such as
     * "layout/fragment_phone_1" or "fragment_phone", returns 0.
     */
    int getLayoutId(String tag) {
        // The null check must come first, because a switch on a null String throws
        // NullPointerException; with the check, null gives 0 just like an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The order of the cases carries no meaning, because a String switch matches by hashCode
        // and equals; reordering the cases never changes a result.
        switch(tag) {
            // Each tag is "layout/", then the layout file name, then "_0", and it returns the id
            // of the layout it names; for example, "layout/fragment_phone_0" gives
            // R.layout.fragment_phone.
            case "layout/fragment_phone_0":
                return R.layout.fragment_phone;
            case "layout/component_bottom_selector_0":
                return R.layout.component_bottom_selector;
            case "layout/activity_notification_0":
                return R.layout.activity_notification;
            case "layout/activity_reset_password_0":
                return R.layout.activity_reset_password;
            case "layout/item_notification_0":
                return R.layout.item_notification;
            case "layout/fragment_change_password_0":
                return R.layout.fragment_change_password;
            case "layout/fragment_reset_password_0":
                return R.layout.fragment_reset_password;
            case "layout/fragment_personal_information_0":
                return R.layout.fragment_personal_information;
            case "layout/fragment_name_0":
                return R.layout.fragment_name;
            case "layout/fragment_login_information_0":
                return R.layout.fragment_login_information;
            case "layout/fragment_area_selector_0":
                return R.layout.fragment_area_selector;
            case "layout/fragment_personal_information_change_0":
                return R.layout.fragment_personal_information_change;
            case "layout/item_bottom_selector_0":
                return R.layout.item_bottom_selector;
            // This tag yields the id that getDataBinder binds with PersonalCenterBinding, which
            // shows that tags follow layout names, not binding class names.
            case "layout/activity_personal_center_0":
                return R.layout.activity_personal_center;
            case "layout/fragment_login_information_change_0":
                return R.layout.fragment_login_information_change;
            case "layout/fragment_login_information_change_phone_0":
                return R.layout.fragment_login_information_change_phone;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/component_bottom_menu_0":
                return R.layout.component_bottom_menu;
            case "layout/item_personal_center_menu_0":
                return R.layout.item_personal_center_menu;
            case "layout/item_main_tag_0":
                return R.layout.item_main_tag;
            case "layout/item_bottom_menu_0":
                return R.layout.item_bottom_menu;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fragment_personal_information_change_city_0":
                return R.layout.fragment_personal_information_change_city;
            case "layout/fragment_complete_0":
                return R.layout.fragment_complete;
            case "layout/component_e_study_edit_text_0":
                return R.layout.component_e_study_edit_text;
            case "layout/activity_web_view_0":
                return R.layout.activity_web_view;
            case "layout/dialog_pep_update_0":
                return R.layout.dialog_pep_update;
            case "layout/item_main_products_0":
                return R.layout.item_main_products;
            case "layout/fragment_login_information_reset_password_0":
                return R.layout.fragment_login_information_reset_password;
            case "layout/component_personal_center_title_0":
                return R.layout.component_personal_center_title;
            case "layout/fragment_bind_phone_0":
                return R.layout.fragment_bind_phone;
            case "layout/activity_login_information_0":
                return R.layout.activity_login_information;
            case "layout/activity_personal_information_0":
                return R.layout.activity_personal_information;
            case "layout/item_personal_information_0":
                return R.layout.item_personal_information;
            case "layout/fragment_check_phone_0":
                return R.layout.fragment_check_phone;
            case "layout/item_main_expand_products_0":
                return R.layout.item_main_expand_products;
            case "layout/activity_register_0":
                return R.layout.activity_register;
        }
        // Returns 0 for an unknown tag; passing that 0 on to getDataBinder gives null.
        return 0;
    }
}
