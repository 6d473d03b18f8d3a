/*
 * Runs a full-screen dialog where the user enters one piece of text and styles it, with
 * previewText showing the result live. Every control writes into the shared FontItem textStyle and
 * redraws the preview. The seekbars, text watcher and adapters are all wired in onCreateView,
 * which ends by calling updatePreview to push any stored style into the preview and the controls.
 * Three tool buttons, routed through onClick, switch between typing, a panel with four tabs and an
 * adjust panel of seekbars. Saving either hands textStyle to the TextEditListener or reports that
 * the text was cleared, then dismisses the dialog.
 */
package zalvinix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FontAdapter;
import app.adapters.FontAdapter2;
import app.adapters.ShadowColorAdapter;
import app.adapters.TextColorAdapter;
import tasks.ShowKeyboardTask;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.editor.EditText;

import compat.ColorResources;
import utils.AppUtils;
import model.FontItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The same instance is passed to FontAdapter2, FontAdapter, ShadowColorAdapter and
 * TextColorAdapter as their listener, so selections from all four grids come back here. It is also
 * the click listener for every tool button, tab and align button wired in onCreateView.
 */
public class TextEditFragment extends DialogFragment implements View.OnClickListener, FontAdapter2.FontSelectListener, FontAdapter.FontSelectListener, ShadowColorAdapter.ShadowColorListener, TextColorAdapter.TextColorListener{
    /**
     * This is the custom EditText from the photoeditor package, not the platform widget.
     * onCreateView gives it a reference back to this fragment.
     */
    public EditText textEdit;

    /**
     * Every control restyles this live preview. When saving, its measured width and height are
     * copied into textStyle.
     */
    public TextView previewText;
    public ImageView alignLeftButton;

    public ImageView alignCenterButton;
    public ImageView alignRightButton;


    public ImageView keyboardButton;
    public ImageView colorButton;

    public ImageView adjustButton;
    public ImageView saveButton;


    public LinearLayout fontLayout;
    public ScrollView colorAdjustScroll;

    /**
     * The save branch of onClick calls this host callback without a null check, so it must be
     * assigned before the user can press save.
     */
    public TextEditListener listener;
    /**
     * onCreateView obtains this from the activity. It hides the soft keyboard when a tool panel
     * opens or on save, and toggles the keyboard when the user returns to typing.
     */
    public InputMethodManager inputMethodManager;

    //    fragment bottom
    public TextView fontTab;
    public TextView colorTab;
    public TextView backgroundTab;

    public TextView shadowTab;

    public RelativeLayout backgroundLayout;
    public TextView sizeValueText;
    public TextView colorValueText;


    //    background
    public TextView backgroundValueText;
    public TextView radiusValueText;
    public TextView widthValueText;
    public TextView heightValueText;

    //    layout top
    public LinearLayout toolsLayout;

    //    font recycler
    public RecyclerView fontRecycler, shadowRecycler;
    /**
     * When the color tool opens, its selectedPosition is set to the index of textStyle.fontName in
     * AppUtils.getFonts().
     */
    public FontAdapter2 fontAdapter;
    /**
     * Although typed FontAdapter, this adapter is built from FontItem.shadows() and backs the
     * shadow grid. Its selectedPosition is seeded from textStyle.shadowIndex.
     */
    public FontAdapter shadowAdapter;
    //    seekbar
    public SeekBar opacitySeekBar;

    /**
     * Ticked in code the first time any of the four background seekbars is released. It is also
     * synced from textStyle.edited whenever the color tool opens.
     */
    public CheckBox backgroundCheckBox;

    public SeekBar widthSeekBar;
    public SeekBar heightSeekBar;
    public SeekBar backgroundOpacitySeekBar;
    public SeekBar radiusSeekBar;
    public SeekBar sizeSeekBar;

    public RecyclerView colorRecycler;
    public RecyclerView backgroundRecycler;



    /**
     * The one style record the whole screen shares: controls write into it, updatePreview reads
     * it, and save hands it to the listener. If it is assigned before onCreateView its values are
     * kept; if it is null there, defaults are filled in.
     */
    public FontItem textStyle;
    /**
     * If the text is non-empty, onTextSaved receives the finished style together with the
     * preview's measured size. If the text is null or empty, onTextCleared is called instead. The
     * dialog dismisses itself right after either call.
     */
    public interface TextEditListener {

        void onTextSaved(FontItem textStyle);

        void onTextCleared();
    }

    /**
     * Holds the time of the last accepted click; onClick drops any click less than 400 ms after
     * it. Because it starts at construction time, taps within 400 ms of creating the fragment are
     * ignored too.
     */
    public long lastClickTime = System.currentTimeMillis();public TextEditFragment() {

//        required
    }
    public static final int INITIAL_VALUE = 0;

    /**
     * Finds the views and fills in a default style if none was given. It then wires the grids,
     * buttons, text watcher and seekbar listeners and schedules the keyboard. updatePreview comes
     * last, so stored values reach the preview and, through setProgress, the seekbar listeners
     * that are already attached.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_text, container, false);

        // Defaults for a new item: white, fully opaque text at size 30 in montserrat.ttf,
        // centered, with horizontal padding 12. edited is false, so updatePreview skips the
        // background settings.
        if (textStyle == null) {
            FontItem fontItem = new FontItem();
            fontItem.textSize = 30;
            fontItem.fontName = "montserrat.ttf";
            fontItem.textColor = Color.WHITE;
            fontItem.textAlpha = 255;
            fontItem.backgroundAlpha = 255;
            fontItem.paddingHorizontal = 12;
            fontItem.shadowIndex = 0;
            fontItem.edited = false;
            fontItem.cornerRadius = 0;
            fontItem.alignment = View.TEXT_ALIGNMENT_CENTER;
            textStyle = fontItem;
        }
        textEdit = root.findViewById(R.id.add_text_edit_text);
        keyboardButton = root.findViewById(R.id.image_view_keyboard);
        colorButton = root.findViewById(R.id.image_view_color);
        alignLeftButton = root.findViewById(R.id.imageViewAlignLeft);
        alignCenterButton = root.findViewById(R.id.imageViewAlignCenter);
        alignRightButton = root.findViewById(R.id.imageViewAlignRight);

        fontTab = root.findViewById(R.id.textViewFont);
        colorTab = root.findViewById(R.id.textViewColor);
        backgroundTab = root.findViewById(R.id.textViewBg);

        shadowTab = root.findViewById(R.id.textViewShadow);

        backgroundLayout = root.findViewById(R.id.relativeLayoutBg);
        sizeValueText = root.findViewById(R.id.seekbarSize);
        colorValueText = root.findViewById(R.id.seekbarColor);


        //    background
        backgroundValueText = root.findViewById(R.id.seekbarBackground);
        radiusValueText = root.findViewById(R.id.seekbarRadius);
        widthValueText = root.findViewById(R.id.seekbarWith);
        heightValueText = root.findViewById(R.id.seekbarHeight);


        adjustButton = root.findViewById(R.id.image_view_adjust);
        saveButton = root.findViewById(R.id.image_view_save_change);

        fontLayout = root.findViewById(R.id.scroll_view_change_font_layout);
        colorAdjustScroll = root.findViewById(R.id.scroll_view_change_color_adjust);

        toolsLayout = root.findViewById(R.id.linear_layout_edit_text_tools);

        //    font recycler
        fontRecycler = root.findViewById(R.id.recycler_view_fonts);
        shadowRecycler = root.findViewById(R.id.recycler_view_shadow);

        //    seekbar
        opacitySeekBar = root.findViewById(R.id.seekbar_text_opacity);

        previewText = root.findViewById(R.id.text_view_preview_effect);
        //preview background
        LinearLayout linear_layout_preview = root.findViewById(R.id.linear_layout_preview);
        backgroundCheckBox = root.findViewById(R.id.checkbox_background);

        widthSeekBar = root.findViewById(R.id.seekbar_width);
        heightSeekBar = root.findViewById(R.id.seekbar_height);
        backgroundOpacitySeekBar = root.findViewById(R.id.seekbar_background_opacity);
        sizeSeekBar = root.findViewById(R.id.seekbar_text_size);

        radiusSeekBar = root.findViewById(R.id.seekbar_radius);

        //color
        colorRecycler=root.findViewById(R.id.recyclerViewColor);
        // Both color grids have five columns. colorRecycler is backed by ShadowColorAdapter and
        // backgroundRecycler by TextColorAdapter, and each reports picks back to this fragment.
        colorRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        colorRecycler.setAdapter(new ShadowColorAdapter(this));

        //background color
        backgroundRecycler=root.findViewById(R.id.recyclerViewBg);
        backgroundRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        backgroundRecycler.setAdapter(new TextColorAdapter(this));


//        set events
        textEdit.setTextFragment(this);

        List<View> views = new ArrayList<>();
        views.add(keyboardButton);
        views.add(colorButton);
        views.add(adjustButton);
        views.add(saveButton);

        keyboardButton.setOnClickListener(this);
        fontTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        backgroundTab.setOnClickListener(this);
        shadowTab.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        alignLeftButton.setOnClickListener(this);
        alignCenterButton.setOnClickListener(this);
        alignRightButton.setOnClickListener(this);
        // Both tool panels start hidden, so only the editor and preview show until a tool button
        // is tapped.
        fontLayout.setVisibility(View.GONE);
        colorAdjustScroll.setVisibility(View.GONE);

        // This runs before the width listener is attached further down. It only positions the bar
        // and does not rewrite the preview padding or textStyle.
        widthSeekBar.setProgress(textStyle.paddingHorizontal);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The editor always starts at size 20, centered and white, whatever textStyle holds. Only
        // previewText reflects the stored style.
        textEdit.requestFocus();
        textEdit.setTextSize(20);
        textEdit.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textEdit.setTextColor(Color.parseColor("#ffffff"));


        // font selector
        fontRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The font grid has five columns over AppUtils.getFonts(). Its listener is assigned as a
        // field after construction, and the shadow grid below is set up the same way.
        fontAdapter = new FontAdapter2(getContext(), AppUtils.getFonts());
        fontAdapter.listener = this;
        fontRecycler.setAdapter(fontAdapter);

        shadowRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        shadowAdapter = new FontAdapter(getContext(), FontItem.shadows());
        shadowAdapter.listener = this;
        shadowRecycler.setAdapter(shadowAdapter);


// text opacity
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider value is inverted into alpha: progress 0 gives alpha 255 (opaque),
                // and progress 55 gives alpha 200. Only the alpha changes; the RGB of
                // textStyle.textColor is kept.
                colorValueText.setText(String.valueOf(progress));
                int alpha = (255 - progress);
                textStyle.textAlpha = alpha;
                previewText.setTextColor(Color.argb((textStyle.textAlpha), Color.red(textStyle.textColor), Color.green(textStyle.textColor), Color.blue(textStyle.textColor)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit is mirrored into the preview and into textStyle.text. The save branch
                // reads textStyle.text to choose between saving and clearing.
                previewText.setText(s.toString());
                textStyle.text = s.toString();


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The seekbars' stop-tracking handlers below also change this checkbox from code.
        backgroundCheckBox.setOnCheckedChangeListener(new BackgroundCheckListener(this));
        widthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress becomes the left and right padding while top and bottom stay as they
                // are. The raw progress is stored in paddingHorizontal, and updatePreview passes
                // it through h0_2.dpToPx again when it restores the style.
                widthValueText.setText(String.valueOf(progress));
                previewText.setPadding(h0_2.dpToPx(requireContext(), progress), previewText.getPaddingTop(), h0_2.dpToPx(getContext(), progress), previewText.getPaddingBottom());
                textStyle.paddingHorizontal = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On the first release of this or any other background seekbar, edited becomes
                // true and the checkbox is ticked once. Later releases skip this because edited is
                // already set.
                if (!textStyle.edited) {
                    textStyle.edited = true;
                    backgroundCheckBox.setChecked(true);
                }
            }
        });

        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the width handler for the top and bottom padding, storing the raw
                // progress in paddingVertical.
                heightValueText.setText(String.valueOf(progress));
                previewText.setPadding(previewText.getPaddingLeft(), h0_2.dpToPx(requireContext(), progress), previewText.getPaddingRight(), h0_2.dpToPx(getContext(), progress));
                textStyle.paddingVertical = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!textStyle.edited) {
                    textStyle.edited = true;
                    backgroundCheckBox.setChecked(true);
                }
            }
        });

        backgroundOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                backgroundValueText.setText(String.valueOf(progress));
                // Uses the same inversion as text opacity: progress 100 stores backgroundAlpha
                // 155.
                int alpha = (255 - progress);
                textStyle.backgroundAlpha = alpha;

                // A new GradientDrawable is built on every change from the RGB of backgroundColor,
                // the new alpha and the stored cornerRadius, so opacity and rounding stay
                // combined. The radius handler below does the same from the other side.
                GradientDrawable drawable = new GradientDrawable();
                int color = Color.red(textStyle.backgroundColor);
                int color1 = Color.green(textStyle.backgroundColor);
                int color2 = Color.blue(textStyle.backgroundColor);
                drawable.setColor(Color.argb((textStyle.backgroundAlpha), color, color1, color2));
                int corner = textStyle.cornerRadius;
                drawable.setCornerRadius(h0_2.dpToPx(requireContext(), corner));
                previewText.setBackground(drawable);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!textStyle.edited) {
                    textStyle.edited = true;
                    backgroundCheckBox.setChecked(true);
                }
            }
        });

        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                radiusValueText.setText(String.valueOf(progress));
                // Stores the new radius, then rebuilds the background using the stored
                // backgroundAlpha. For example, radius 8 with alpha 200 gives a rounded fill at
                // alpha 200.
                textStyle.cornerRadius = progress;
                GradientDrawable drawable = new GradientDrawable();
                int color = Color.red(textStyle.backgroundColor);
                int color1 = Color.green(textStyle.backgroundColor);
                int color2 = Color.blue(textStyle.backgroundColor);
                drawable.setCornerRadius(h0_2.dpToPx(requireContext(), progress));
                drawable.setColor(Color.argb((textStyle.backgroundAlpha), color, color1, color2));
                previewText.setBackground(drawable);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!textStyle.edited) {
                    textStyle.edited = true;
                    backgroundCheckBox.setChecked(true);
                }
            }
        });

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sizeValueText.setText(String.valueOf(progress));
                // The label shows the raw value, but the size applied and stored never drops below
                // 15. Progress 10 displays 10 and sets size 15; progress 40 sets 40.
                if (progress < 15) {
                    progress = 15;
                }
                previewText.setTextSize(progress);
                textStyle.textSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A missing height_of_keyboard entry in APP_EDITOR reads as -1, and only a positive stored
        // height is passed on. Posting delays BottomMarginUpdater until the current main-thread
        // message has finished, so it runs after onCreateView has returned.
        int heightOfKeyboard = requireContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1);
        if (heightOfKeyboard > 0) {
            int heightOfkeyboard = getContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1);
            new Handler().post(new BottomMarginUpdater(TextEditFragment.this, heightOfkeyboard));
        }

        // ShowKeyboardTask is posted to the editor's queue and runs 500 ms after this point.
        textEdit.postDelayed(new ShowKeyboardTask(this, 15), 500);
        // Every listener is attached by now, so each setProgress call inside updatePreview
        // triggers that bar's listener whenever the value actually changes.
        updatePreview();
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * getDialog() returns null when the fragment is not shown as a dialog, and the window setup is
     * then skipped. Otherwise the window gets a transparent background, fills the screen in both
     * directions and hides the status bar through FLAG_FULLSCREEN.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }

    /**
     * Intentionally empty, because all view setup happens in onCreateView.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }


    /**
     * Dispatches by view id. The three tool buttons switch panels and highlight themselves, save
     * finishes the edit, the three align buttons change alignment, and the four tabs swap what is
     * shown inside the panel.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        // ignore clicks that follow the last accepted one within 400 ms
        long now = System.currentTimeMillis();
        // Suppose the last accepted click was at 1000 ms. A click at 1300 comes 300 ms later and
        // is dropped without updating lastClickTime. A click at 1450 comes 450 ms later, is
        // accepted, and moves the window to 1450.
        boolean doubleClick = (now - lastClickTime) < 400L;
        if (!doubleClick) {
            lastClickTime = now;
        }
        if (doubleClick) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_view_adjust:

                // Each tool branch restyles all three tool buttons, so exactly one shows the
                // selected background and the main color tint.
                keyboardButton.setBackgroundResource(R.drawable.background_unselected);
                adjustButton.setBackgroundResource(R.drawable.background_selected_color);
                colorButton.setBackgroundResource(R.drawable.background_unselected);

                keyboardButton.setColorFilter(getResources().getColor(R.color.textColorPrimary));
                adjustButton.setColorFilter(getResources().getColor(R.color.mainColor));
                colorButton.setColorFilter(getResources().getColor(R.color.textColorPrimary));

                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                colorAdjustScroll.setVisibility(View.VISIBLE);
                fontLayout.setVisibility(View.GONE);

                // Text size is clamped to at least 0 before the bar moves. If the bar actually
                // moves, the size handler then raises anything under 15 to 15, so a stored size of
                // 10 ends up stored as 15.
                int textSize = Math.max(textStyle.textSize, 0);
                sizeSeekBar.setProgress(textSize);

                // Background, padding and text opacity bars are restored only once edited is true.
                // Each setProgress fires its handler, which writes the value back: backgroundAlpha
                // 200 sets progress 55, and the handler computes 255 minus 55, giving 200 again.
                if (textStyle.edited) {
                    backgroundOpacitySeekBar.setProgress(255 - textStyle.backgroundAlpha);
                    radiusSeekBar.setProgress(textStyle.cornerRadius);
                    widthSeekBar.setProgress(textStyle.paddingHorizontal);
                    heightSeekBar.setProgress(textStyle.paddingVertical);
                    opacitySeekBar.setProgress(255 - textStyle.textAlpha);
                }


                // While a tool panel is open the editor is neither focusable nor clickable. The
                // keyboard branch restores all three flags.
                textEdit.setFocusable(false);
                textEdit.setFocusableInTouchMode(false);
                textEdit.setClickable(false);

                break;
            case R.id.image_view_color:

                keyboardButton.setBackgroundResource(R.drawable.background_unselected);
                adjustButton.setBackgroundResource(R.drawable.background_unselected);
                colorButton.setBackgroundResource(R.drawable.background_selected_color);

                keyboardButton.setColorFilter(getResources().getColor(R.color.textColorPrimary));
                adjustButton.setColorFilter(getResources().getColor(R.color.textColorPrimary));
                colorButton.setColorFilter(getResources().getColor(R.color.mainColor));

                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                fontLayout.setVisibility(View.VISIBLE);
                colorAdjustScroll.setVisibility(View.GONE);

                textEdit.setFocusable(false);
                textEdit.setFocusableInTouchMode(false);
                textEdit.setClickable(false);
                // The color tool also hides the editor completely, which the keyboard branch
                // reverses.
                textEdit.setVisibility(View.GONE);

                // Both grid selections are seeded from the stored style each time this tool opens.
                shadowAdapter.
                        selectedPosition = textStyle.shadowIndex;
                fontAdapter.selectedPosition = AppUtils.getFonts().indexOf(textStyle.fontName);


                // The checkbox follows edited, so a style whose background was never adjusted
                // shows as unchecked.
                backgroundCheckBox.setChecked(textStyle.edited);

                backgroundCheckBox.setChecked(textStyle.edited);

                break;
            case R.id.image_view_keyboard:

                keyboardButton.setBackgroundResource(R.drawable.background_selected_color);
                adjustButton.setBackgroundResource(R.drawable.background_unselected);
                colorButton.setBackgroundResource(R.drawable.background_unselected);

                keyboardButton.setColorFilter(getResources().getColor(R.color.mainColor));
                adjustButton.setColorFilter(getResources().getColor(R.color.textColorPrimary));
                colorButton.setColorFilter(getResources().getColor(R.color.textColorPrimary));

                // Restores the editor's focus, clickability and visibility, closes both panels and
                // toggles the soft keyboard.
                textEdit.setFocusable(true);
                textEdit.setFocusableInTouchMode(true);
                textEdit.setClickable(true);

                textEdit.setVisibility(View.VISIBLE);
                textEdit.requestFocus();

                fontLayout.setVisibility(View.GONE);
                colorAdjustScroll.setVisibility(View.GONE);

                toolsLayout.invalidate();
                inputMethodManager.toggleSoftInput(2, 0);

                break;
            case R.id.image_view_save_change:

                String inputText = textStyle.text;
                // Null or empty text counts as clearing: the keyboard is hidden, onTextCleared
                // fires and the dialog closes without measuring anything.
                if (inputText == null || inputText.length() == 0) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    listener.onTextCleared();
                    dismiss();
                    return;
                }
                // The preview's measured size is copied in before dismissing, while the view still
                // holds its last layout.
                textStyle.width = previewText.getMeasuredWidth();
                textStyle.height = previewText.getMeasuredHeight();

                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                listener.onTextSaved(textStyle);

                dismiss();
                break;
            case R.id.imageViewAlignLeft:

                // Alignment changes only when it is currently end or center, and the icons are
                // updated in the same step. A left tap while already left therefore only re-lays
                // out the preview.
                if (textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_END || textStyle.alignment == View.TEXT_ALIGNMENT_CENTER) {
                    textStyle.alignment = View.TEXT_ALIGNMENT_TEXT_START;
                    alignLeftButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_left_select));
                    alignCenterButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_center));
                    alignRightButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_right));
                }
                previewText.setTextAlignment(textStyle.alignment);
                // re-set the text so the new alignment is laid out
                previewText.setText(previewText.getText().toString().trim() + " ");
                // Trimming also removes leading or trailing spaces from the preview, while
                // textStyle.text keeps them as typed.
                previewText.setText(previewText.getText().toString().trim());
                break;
            case R.id.imageViewAlignRight:

                // Right maps to TEXT_ALIGNMENT_TEXT_END and is entered only from center or start.
                // The icons swap so that right shows as selected.
                if (textStyle.alignment == View.TEXT_ALIGNMENT_CENTER || textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_START) {
                    textStyle.alignment = View.TEXT_ALIGNMENT_TEXT_END;
                    alignLeftButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_left));
                    alignCenterButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_center));
                    alignRightButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_right_select));
                }
                previewText.setTextAlignment(textStyle.alignment);
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                break;
            case R.id.imageViewAlignCenter:

                // Center is entered only from start or end. The same two-step text re-set follows
                // so the preview is laid out again.
                if (textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_START || textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_END) {
                    textStyle.alignment = View.TEXT_ALIGNMENT_CENTER;
                    alignCenterButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_center_select));
                    alignLeftButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_left));
                    alignRightButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_right));
                }
                previewText.setTextAlignment(textStyle.alignment);
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                break;

            // The four tabs form one group. Each tab shows one of the font grid, shadow grid,
            // color grid or background layout, hides the other three, and marks only itself as
            // selected.
            case R.id.textViewBg:

                fontTab.setBackgroundResource(R.drawable.background_unselected);
                backgroundTab.setBackgroundResource(R.drawable.background_selected);
                colorTab.setBackgroundResource(R.drawable.background_unselected);
                shadowTab.setBackgroundResource(R.drawable.background_unselected);

                fontRecycler.setVisibility(View.GONE);
                shadowRecycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.VISIBLE);

                break;
            case R.id.textViewShadow:

                fontTab.setBackgroundResource(R.drawable.background_unselected);
                shadowTab.setBackgroundResource(R.drawable.background_selected);
                colorTab.setBackgroundResource(R.drawable.background_unselected);
                backgroundTab.setBackgroundResource(R.drawable.background_unselected);

                fontRecycler.setVisibility(View.GONE);
                shadowRecycler.setVisibility(View.VISIBLE);
                colorRecycler.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);

                break;
            case R.id.textViewColor:

                fontTab.setBackgroundResource(R.drawable.background_unselected);
                colorTab.setBackgroundResource(R.drawable.background_selected);
                shadowTab.setBackgroundResource(R.drawable.background_unselected);
                backgroundTab.setBackgroundResource(R.drawable.background_unselected);

                fontRecycler.setVisibility(View.GONE);
                shadowRecycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.GONE);

                break;
            case R.id.textViewFont:

                fontTab.setBackgroundResource(R.drawable.background_selected);
                shadowTab.setBackgroundResource(R.drawable.background_unselected);
                colorTab.setBackgroundResource(R.drawable.background_unselected);
                backgroundTab.setBackgroundResource(R.drawable.background_unselected);

                fontRecycler.setVisibility(View.VISIBLE);
                shadowRecycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);

                break;
        }
    }


    /**
     * Pushes the stored style into the preview and into some of the controls; onCreateView calls
     * it once as its last step. Background settings are applied only when edited is true.
     */
    @SuppressLint("WrongConstant")
    public final void updatePreview() {
        if (textStyle.edited) {
            // The background steps overwrite each other in order. A nonzero color is set solid, an
            // alpha below 255 replaces it with a translucent version, and a positive radius
            // replaces that with a rounded GradientDrawable. For example, alpha 128 with radius 8
            // ends as a rounded fill at alpha 128, and backgroundColor 0 skips the first step.
            if (textStyle.backgroundColor != 0) {
                previewText.setBackgroundColor(textStyle.backgroundColor);
            }
            if (textStyle.backgroundAlpha < 255) {
                previewText.setBackgroundColor(Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
            }
            if (textStyle.cornerRadius > 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(h0_2.dpToPx(requireContext(), textStyle.cornerRadius));
                drawable.setColor(Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
                previewText.setBackground(drawable);
            }
        }
        // Each padding value also moves its seekbar. Because the listeners are attached, these
        // setProgress calls rerun the padding handlers whenever the value differs from the bar's
        // current position.
        if (textStyle.paddingVertical > 0) {
            previewText.setPadding(previewText.getPaddingLeft(), textStyle.paddingVertical, previewText.getPaddingRight(), textStyle.paddingVertical);
            heightSeekBar.setProgress(textStyle.paddingVertical);
        }
        if (textStyle.paddingHorizontal > 0) {
            previewText.setPadding(textStyle.paddingHorizontal, previewText.getPaddingTop(), textStyle.paddingHorizontal, previewText.getPaddingBottom());
            widthSeekBar.setProgress(textStyle.paddingHorizontal);
        }
        // Setting the editor's text fires the text watcher, which writes the same string back into
        // textStyle.text.
        if (textStyle.text != null) {
            previewText.setText(textStyle.text);
            textEdit.setText(textStyle.text);
        }
        // A stored shader is drawn through a software layer on the preview's paint.
        if (textStyle.shader != null) {
            previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            previewText.getPaint().setShader(textStyle.shader);
        }
        // Only the icon for the current alignment switches to its selected drawable; the other
        // icons stay as inflated.
        if (textStyle.alignment == View.TEXT_ALIGNMENT_CENTER) {
            alignCenterButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_center_select));
        } else if (textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_END) {
            alignRightButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_right_select));
        } else if (textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_START) {
            alignLeftButton.setImageDrawable(ColorResources.getDrawable(requireContext(), R.drawable.ic_format_align_left_select));
        }
        // This call runs after the raw padding set above and replaces the left and right values.
        // The horizontal padding shown is therefore the value returned by h0_2.dpToPx.
        previewText.setPadding(h0_2.dpToPx(getContext(), textStyle.paddingHorizontal), previewText.getPaddingTop(), h0_2.dpToPx(getContext(), textStyle.paddingHorizontal), previewText.getPaddingBottom());
        previewText.setTextColor(Color.argb(textStyle.textAlpha, Color.red(textStyle.textColor), Color.green(textStyle.textColor), Color.blue(textStyle.textColor)));
        // Alpha is turned back into a slider position: textAlpha 200 puts the bar at 55, and the
        // handler recomputes alpha 200.
        opacitySeekBar.setProgress(255 - textStyle.textAlpha);
        previewText.setTextAlignment(textStyle.alignment);
        previewText.setTextSize(textStyle.textSize);
        // The stored font name is applied last through AppUtils.applyFont, then the preview is
        // invalidated so it redraws.
        AppUtils.applyFont(getContext(), previewText,textStyle.fontName);
        previewText.invalidate();
    }
}
