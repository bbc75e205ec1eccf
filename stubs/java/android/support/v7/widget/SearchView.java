/*
 * Builds the widget in code as three child views whose visibility is flipped together between
 * collapsed (search button only) and expanded (text field plus close button). Text, editor-action
 * and key callbacks all route to the one stored OnQueryTextListener, and a blank or
 * whitespace-only query never reaches onQueryTextSubmit.
 */
package android.support.v7.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for {@code android.support.v7.widget.SearchView} (appcompat-v7 27/28): a horizontal
 * LinearLayout holding a search button, the query EditText and a close button.
 *
 * <p>As the real class: every change of the query text calls
 * {@link OnQueryTextListener#onQueryTextChange}; the IME search action and the Enter key call
 * {@link OnQueryTextListener#onQueryTextSubmit} (for a non-blank query). The view starts collapsed to
 * its search button (the real default, iconifiedByDefault), and a click on it shows the text field.
 * The close button clears the text, or collapses the view when the text is already empty. No hint,
 * no suggestions and no searchable configuration.
 */
public class SearchView extends LinearLayout {
    private final ImageView mSearchButton;
    private final EditText mSearchSrcTextView;
    private final ImageView mCloseButton;

    private OnQueryTextListener mOnQueryChangeListener;
    private CharSequence mOldQueryText = "";

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);

        mSearchButton = new ImageView(context);
        mSearchButton.setImageResource(android.R.drawable.ic_menu_search);
        mSearchButton.setScaleType(ImageView.ScaleType.CENTER);
        mSearchButton.setClickable(true);
        mSearchButton.setFocusable(true);
        mSearchButton.setContentDescription("Search");
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClicked();
            }
        });
        addView(mSearchButton, new LayoutParams(size, size));

        mSearchSrcTextView = new EditText(context);
        mSearchSrcTextView.setSingleLine(true);
        mSearchSrcTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchSrcTextView.setBackground(null);
        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchSrcTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSubmitQuery();
                return true;
            }
        });
        mSearchSrcTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    onSubmitQuery();
                    return true;
                }
                return false;
            }
        });
        addView(mSearchSrcTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mCloseButton = new ImageView(context);
        mCloseButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mCloseButton.setScaleType(ImageView.ScaleType.CENTER);
        mCloseButton.setClickable(true);
        mCloseButton.setFocusable(true);
        mCloseButton.setContentDescription("Clear query");
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        addView(mCloseButton, new LayoutParams(size, size));

        updateViewsVisibility(true);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public CharSequence getQuery() {
        return mSearchSrcTextView.getText();
    }

    private void updateViewsVisibility(boolean collapsed) {
        mSearchButton.setVisibility(collapsed ? VISIBLE : GONE);
        mSearchSrcTextView.setVisibility(collapsed ? GONE : VISIBLE);
        mCloseButton.setVisibility(collapsed ? GONE : VISIBLE);
    }

    private void onQueryTextChanged(CharSequence newText) {
        if (mOnQueryChangeListener != null && !TextUtils.equals(newText, mOldQueryText)) {
            mOnQueryChangeListener.onQueryTextChange(newText.toString());
        }
        mOldQueryText = newText.toString();
    }

    private void onSubmitQuery() {
        CharSequence query = mSearchSrcTextView.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (mOnQueryChangeListener == null || !mOnQueryChangeListener.onQueryTextSubmit(query.toString())) {
                setImeVisibility(false);
            }
        }
    }

    private void onSearchClicked() {
        updateViewsVisibility(false);
        mSearchSrcTextView.requestFocus();
        setImeVisibility(true);
    }

    private void onCloseClicked() {
        CharSequence text = mSearchSrcTextView.getText();
        if (TextUtils.isEmpty(text)) {
            clearFocus();
            updateViewsVisibility(true);
        } else {
            mSearchSrcTextView.setText("");
            mSearchSrcTextView.requestFocus();
            setImeVisibility(true);
        }
    }

    private void setImeVisibility(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            imm.showSoftInput(mSearchSrcTextView, 0);
        } else {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Unlike the appcompat class, whose clearFocus also hides the soft keyboard, this stub only
     * drops focus from the layout and the text field. When the close button collapses an empty
     * field, it therefore does not hide the keyboard itself.
     */
    @Override
    public void clearFocus() {
        super.clearFocus();
        mSearchSrcTextView.clearFocus();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return "android.support.v7.widget.SearchView";
    }
}
