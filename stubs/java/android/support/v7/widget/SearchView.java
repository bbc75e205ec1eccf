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
 * {@link OnQueryTextListener#onQueryTextChange}; the IME search action, the Enter key and
 * {@code setQuery(query, true)} call {@link OnQueryTextListener#onQueryTextSubmit} (for a non-blank
 * query). With {@code iconifiedByDefault} (the default, XML attribute {@code app:iconifiedByDefault})
 * the view starts collapsed to its search button, and a click on it shows the text field. The close
 * button clears the text, or collapses the view when the text is already empty. The hint comes from
 * {@code app:queryHint} or {@link #setQueryHint}. No suggestions and no searchable configuration.
 */
public class SearchView extends LinearLayout {
    private final ImageView mSearchButton;
    private final EditText mSearchSrcTextView;
    private final ImageView mCloseButton;

    private OnQueryTextListener mOnQueryChangeListener;
    private OnCloseListener mOnCloseListener;
    private View.OnClickListener mOnSearchClickListener;
    private boolean mIconifiedByDefault;
    private boolean mIconified;
    private CharSequence mOldQueryText = "";
    private CharSequence mQueryHint;

    public SearchView(Context context) {
        this(context, null);
    }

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

        mIconifiedByDefault = true;
        updateViewsVisibility(mIconifiedByDefault);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnCloseListener {
        boolean onClose();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    public void setOnSearchClickListener(View.OnClickListener listener) {
        mOnSearchClickListener = listener;
    }

    public CharSequence getQuery() {
        return mSearchSrcTextView.getText();
    }

    /** Sets the query text (calling onQueryTextChange) and, when submit is true, submits it. */
    public void setQuery(CharSequence query, boolean submit) {
        mSearchSrcTextView.setText(query);
        if (query != null) {
            mSearchSrcTextView.setSelection(mSearchSrcTextView.length());
        }
        if (submit && !TextUtils.isEmpty(query)) {
            onSubmitQuery();
        }
    }

    public void setQueryHint(CharSequence hint) {
        mQueryHint = hint;
        mSearchSrcTextView.setHint(hint);
    }

    public CharSequence getQueryHint() {
        return mQueryHint;
    }

    public void setIconifiedByDefault(boolean iconified) {
        if (mIconifiedByDefault == iconified) {
            return;
        }
        mIconifiedByDefault = iconified;
        updateViewsVisibility(iconified);
    }

    public boolean isIconfiedByDefault() {
        return mIconifiedByDefault;
    }

    public void setIconified(boolean iconify) {
        if (iconify) {
            onCloseClicked();
        } else {
            onSearchClicked();
        }
    }

    public boolean isIconified() {
        return mIconified;
    }

    private void updateViewsVisibility(boolean collapsed) {
        mIconified = collapsed;
        boolean hasText = !TextUtils.isEmpty(mSearchSrcTextView.getText());
        mSearchButton.setVisibility(collapsed || !mIconifiedByDefault ? VISIBLE : GONE);
        mSearchSrcTextView.setVisibility(collapsed ? GONE : VISIBLE);
        boolean showClose = !collapsed && (hasText || mIconifiedByDefault);
        mCloseButton.setVisibility(showClose ? VISIBLE : GONE);
        if (!collapsed && !mIconifiedByDefault) {
            mSearchButton.setClickable(false);
        } else {
            mSearchButton.setClickable(true);
        }
    }

    private void onQueryTextChanged(CharSequence newText) {
        updateViewsVisibility(mIconified);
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
        if (mOnSearchClickListener != null) {
            mOnSearchClickListener.onClick(this);
        }
    }

    private void onCloseClicked() {
        CharSequence text = mSearchSrcTextView.getText();
        if (TextUtils.isEmpty(text)) {
            if (mIconifiedByDefault) {
                if (mOnCloseListener == null || !mOnCloseListener.onClose()) {
                    clearFocus();
                    updateViewsVisibility(true);
                }
            }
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
