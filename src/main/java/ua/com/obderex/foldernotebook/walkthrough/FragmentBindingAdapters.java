/*
 * Custom data-binding setters for the android:textStyle attribute and a custom textsize attribute.
 * A layout passes a string keyword, and each setter turns it into either a Roboto typeface from
 * Utils or a pixel size read from a dimension resource. The setters are instance methods, so data
 * binding can only reach them through a DataBindingComponent that hands out this object, as
 * FragmentDataBindingComponent does. The fragment and activity fields are set once in the
 * constructor and are read only by isValid.
 */
package ua.com.obderex.foldernotebook.walkthrough;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.util.Utils;

public class FragmentBindingAdapters {

    private Fragment fragment;
    private Activity activity;

    /**
     * FragmentDataBindingComponent always passes one of these as null. A null argument leaves its
     * field at its default null, so the checks do not change the result.
     */
    @Inject
    public FragmentBindingAdapters(Fragment fragment, Activity activity) {
        if (fragment != null) {
            this.fragment = fragment;
        }
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * Italic, bold and bold_italic keep the regular Roboto file and add a style flag, while medium
     * and light switch to a different font file. Any unknown keyword falls back to plain Roboto. A
     * null value throws NullPointerException, because switching on a null String does.
     */
    @BindingAdapter("android:textStyle")
    public void setFont(TextView view, String typeFace) {
        switch (typeFace) {
            case "italic":
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO), Typeface.ITALIC);
                break;
            case "bold_italic":
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO), Typeface.BOLD_ITALIC);
                break;
            case "bold":
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO), Typeface.BOLD);
                break;
            case "normal":
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO));
                break;
            case "medium":
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO_MEDIUM));
                break;
            case "light":
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO_LIGHT));
                break;
            default:
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO));
                break;
        }
    }

    /**
     * The Button variant recognizes only normal, medium and light. A Button given bold or italic
     * therefore gets plain Roboto with no style flag.
     */
    @BindingAdapter("android:textStyle")
    public void setFont(Button view, String typeFace) {
        switch (typeFace) {
            case "normal":
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO));
                break;
            case "medium":
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO_MEDIUM));
                break;
            case "light":
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO_LIGHT));
                break;
            default:
                view.setTypeface(Utils.getTypeFace(view.getContext(), Utils.Fonts.ROBOTO));
                break;
        }
    }

    /**
     * getDimensionPixelOffset already converts the dimension to whole pixels, truncating 20.6px to
     * 20. The size is therefore passed as COMPLEX_UNIT_PX, since the default SP unit would scale
     * it a second time. A keyword not listed here leaves the current size unchanged.
     */
    @BindingAdapter("textsize")
    public void setTextSize(TextView textView, String dimenType) {
        // Logs every keyword at error level, so each bound TextView adds a log line.
        Log.e("dimenType ", " " + dimenType);
        switch (dimenType) {
            case "font_title_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_title_size));
                break;
            case "font_h1_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_h1_size));
                break;
            case "font_h2_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_h2_size));
                break;
            case "font_h3_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_h3_size));
                break;
            case "font_h4_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_h4_size));
                break;
            case "font_h5_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_h5_size));
                break;
            case "font_h6_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_h6_size));
                break;
            case "font_h7_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_h7_size));
                break;
            case "font_body_xs_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_body_xs_size));
                break;
            case "font_body_s_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_body_s_size));
                break;
            case "font_body_size":
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelOffset(R.dimen.font_body_size));
                break;
        }
    }

    /**
     * Only the edit_text keyword is handled, and any other value leaves the size as it is.
     */
    @BindingAdapter("textsize")
    public void setTextSize(EditText editText, String dimenType) {
        switch (dimenType) {
            case "edit_text":
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getResources().getDimensionPixelOffset(R.dimen.edit_text__size));
                break;
        }
    }

    /**
     * Only the button_text keyword is handled, and any other value leaves the size as it is.
     */
    @BindingAdapter("textsize")
    public void setTextSize(Button button, String dimenType) {
        switch (dimenType) {
            case "button_text":
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.getResources().getDimensionPixelOffset(R.dimen.button__text_size));
                break;
        }
    }

    /**
     * Returns true only when url is non-null and non-empty and both imageView and fragment are
     * non-null. An adapter built from an Activity therefore always gets false.
     */
    private Boolean isValid(ImageView imageView, String url) {
        return url != null && imageView != null && fragment != null && !url.equals("");
    }
}
