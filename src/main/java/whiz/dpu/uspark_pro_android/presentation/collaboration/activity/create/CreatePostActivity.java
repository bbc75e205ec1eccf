/*
 * Screen for writing a collaboration post with optional images and a document file. It keeps the
 * attachment list, a view cache and several lazily built values: the view model with its
 * repository, the target id and toolbar color from the intent, and a progress dialog with its
 * view. The package's listener classes reach these through the static accessors. The image and
 * file buttons go through permission requests to the crop screen or a document picker, and
 * onActivityResult turns the returned files into attachments and rebuilds the matching row list.
 * Sending happens in CreateClickListener, while the view model's createdPost and errorMessage
 * feeds close the screen or report an error.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.Attachment;
import unnamed.AttachmentFilterKt;
import unnamed.AttachmentType;
import unnamed.BaseActivity;
import unnamed.CreatePostFileView;
import unnamed.CreatePostImageView;
import org.jetbrains.anko.AndroidDialogsKt;
import unnamed.ErrorDialogs;
import unnamed.FileUtilsKt;
import unnamed.ImageUtilsKt;
import unnamed.NumberFormatter;
import unnamed.PermissionRequester;
import unnamed.PostRepository;
import unnamed.ClassCollaborationStorage;
import unnamed.ClassesApi;
import unnamed.ApiError;
import unnamed.ImageClickListener;
import unnamed.PostImageClickListener;
import unnamed.FileDeleteClickListener;
import unnamed.FileClickListener;
import com.bumptech.glide.Glide;
import unnamed.StatusBarHelper;
import unnamed.ViewUtilsKt;

import whiz.dpu.uspark_pro_android.prd.R;

public final class CreatePostActivity extends BaseActivity {
    private final Lazy viewModelLazy;
    /**
     * Reflection descriptors for the five lazily held properties, in the same order as the Lazy
     * fields: viewModel, id, color, dialogView and dialog.
     */
    static final KProperty[] delegates = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CreatePostActivity.class), "viewModel", "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/collaboration/activity/create/CreatePostViewModel;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CreatePostActivity.class), "id", "getId()J")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CreatePostActivity.class), "color", "getColor()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CreatePostActivity.class), "dialogView", "getDialogView()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CreatePostActivity.class), "dialog", "getDialog()Landroid/support/v7/app/AlertDialog;"))
    };
    private final Lazy idLazy;
    private final Lazy colorLazy;
    /**
     * Views found by id, filled on first lookup. The cache lives as long as the activity.
     */
    private HashMap viewCache;
    private final Lazy dialogViewLazy;
    private final Lazy dialogLazy;
    /**
     * Request code for the document picker. onActivityResult compares against it to tell that
     * result apart from the photo and crop results.
     */
    private final int requestFile = 1;
    /**
     * Holds both images and files, told apart by their type string. The add, delete and result
     * handlers all change this one list, and the refresh methods redraw rows from it.
     */
    private final List<Attachment> attachments;

    @Override
    public final View findCachedView(int id)
    {
        // The map is created on first use, so the first lookup works without setup elsewhere.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // A view that is not found is stored as null, which get reports as a miss again, so the
        // next call repeats findViewById.
        if (view == null)
        {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public CreatePostActivity() {
        // Each initializer class below runs once, when its Lazy is first read, not while the
        // constructor runs. The constructor only wraps them.
        final class ViewModelInitializer
                extends Lambda
                implements Function0
        {
            @Override
            public final Object invoke()
            {
                // The view model comes from ViewModelProviders for this activity. This initializer
                // sets its repository, which CreateClickListener checks before it sends anything.
                CreatePostViewModel viewModel = (CreatePostViewModel)ViewModelProviders.of((FragmentActivity) CreatePostActivity.this).get(CreatePostViewModel.class);
                Context context = (Context)CreatePostActivity.this;
                Intrinsics.checkParameterIsNotNull(context, "context");
                viewModel.repository = new PostRepository(new ClassCollaborationStorage(), new ClassesApi(context));
                return viewModel;
            }

            ViewModelInitializer()
            {
                super(0);
            }
        }

        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());

        final class IdInitializer
                extends Lambda
                implements Function0
        {
            @Override
            public final Object invoke()
            {
                // A missing id extra reads as 0.
                return Long.valueOf(CreatePostActivity.this.getIntent().getLongExtra("id", 0L));
            }

            IdInitializer()
            {
                super(0);
            }
        }

        this.idLazy = LazyKt.lazy(new IdInitializer());

        final class ColorInitializer
                extends Lambda
                implements Function0
        {
            @Override
            public final Object invoke()
            {
                // A missing color extra falls back to the fixed default given here. The value
                // tints both the status bar and the toolbar.
                return Integer.valueOf(CreatePostActivity.this.getIntent().getIntExtra("color", -16777216));
            }

            ColorInitializer()
            {
                super(0);
            }
        }

        this.colorLazy = LazyKt.lazy(new ColorInitializer());

        final class DialogViewInitializer
                extends Lambda
                implements Function0
        {
            @Override
            public final Object invoke()
            {
                // Inflated with no parent. The dialog below uses it as its content, and
                // CreateClickListener later finds the progress bar and cancel text inside it.
                View view = View.inflate((Context)CreatePostActivity.this, R.layout.dialog_progress_loading, null);
                TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
                tvTitle.setText((CharSequence)view.getResources().getString(R.string.collaboration_create_post_loading_title));
                return view;
            }

            DialogViewInitializer()
            {
                super(0);
            }
        }

        this.dialogViewLazy = LazyKt.lazy(new DialogViewInitializer());

        final class DialogInitializer
                extends Lambda
                implements Function0
        {
            @Override
            public final Object invoke()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder((Context)CreatePostActivity.this);
                // Back presses and outside taps cannot close the dialog. It stays until an error
                // or the cancel text dismisses it, or the screen finishes.
                builder.setCancelable(false);
                // This call applies to the activity's window, not to the dialog.
                CreatePostActivity.this.setFinishOnTouchOutside(false);
                // Reading the dialog view here forces its lazy inflation before the dialog is
                // built.
                builder.setView(CreatePostActivity.dialogViewOf(CreatePostActivity.this));
                return builder.create();
            }

            DialogInitializer()
            {
                super(0);
            }
        }

        this.dialogLazy = LazyKt.lazy(new DialogInitializer());
        this.attachments = ((List)new ArrayList());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        // The status bar and the toolbar background both take the intent's color.
        StatusBarHelper.applyStatusBarColor(window, getToolbarColor());
        ((ConstraintLayout)findCachedView(R.id.clToolbar)).setBackgroundColor(getToolbarColor());

        EditText etMessage = (EditText)findCachedView(R.id.etMessage);
        Intrinsics.checkExpressionValueIsNotNull(etMessage, "etMessage");
        // The keyboard opens at once on the message field.
        ViewUtilsKt.showKeyboard(etMessage);
        ((ConstraintLayout)findCachedView(R.id.clImagePicker)).setOnClickListener(new ImageAddClickListener(this));
        ((ConstraintLayout)findCachedView(R.id.clFilePicker)).setOnClickListener(new FileAddClickListener(this));
        ((TextView)findCachedView(R.id.tvCancel)).setOnClickListener(new CancelClickListener(this));
        ((TextView)findCachedView(R.id.tvCreate)).setOnClickListener(new CreateClickListener(this));
    }

    private final void startImageCrop()
    {
        // Opens the crop library's screen with guidelines shown. Its result comes back under the
        // library's crop request code.
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start((Activity)this);
    }

    private final void startFilePicker()
    {
        // The picker's own type accepts anything, and this extra list narrows the choice to
        // word-processing, presentation, spreadsheet, plain text, PDF and ZIP documents.
        String[] mimeTypes = {
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/plain",
                "application/pdf",
                "application/zip"
        };
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        // The chosen file's content URI returns in onActivityResult under requestFile.
        startActivityForResult(intent, this.requestFile);
    }

    @Override
    public final void setupListeners()
    {
        // Any non-null createdPost value ends the screen with result code -1, the platform's
        // RESULT_OK, for the launching screen to read.
        getViewModel().createdPost.observe(this, new Observer()
        {
            @Override
            public final void onChanged(Object value)
            {
                if ((ApiError)value != null)
                {
                    setResult(-1);
                    finish();
                }
            }
        });
    }

    private final void refreshImageList()
    {
        // Rows are rebuilt from scratch on each call. The container is emptied and one row is
        // added per image attachment, so calling this twice never duplicates rows.
        List images = AttachmentFilterKt.filterImages(this.attachments);
        ((LinearLayout)findCachedView(R.id.llImage)).removeAllViews();
        @SuppressWarnings("rawtypes")
        Iterator iterator = images.iterator();
        while (iterator.hasNext())
        {
            Attachment attachment = (Attachment)iterator.next();
            LinearLayout llImage = (LinearLayout)findCachedView(R.id.llImage);
            CreatePostImageView imageItem = new CreatePostImageView((Context)this);

            // Tapping an image itself does nothing; only its delete icon acts, and it does so
            // through a confirmation dialog.
            Function2 onImageClick = (Function2)ImageClickNoOpAction.INSTANCE;

            Function1 onDeleteClick = new ImageDeleteClickAction(imageItem, attachment, this);
            ImageView postImage = (ImageView)imageItem.findCachedView(R.id.ivPost);
            // Glide loads the picture from the attachment's local file into the row's image view.
            Glide.with(postImage.getContext()).load(attachment.file).into(postImage);
            ((ImageView)imageItem.findCachedView(R.id.ivDelete)).setOnClickListener(new ImageClickListener(onDeleteClick, attachment));
            imageItem.setOnClickListener(new PostImageClickListener(imageItem, onImageClick, attachment));
            llImage.addView((View)imageItem);
        }
    }

    private final void refreshFileList()
    {
        // Works like refreshImageList: it clears the file container and adds one row per file
        // attachment, with its name, size and delete action.
        List files = AttachmentFilterKt.filterFiles(this.attachments);
        ((LinearLayout)findCachedView(R.id.llFile)).removeAllViews();
        @SuppressWarnings("rawtypes")
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            Attachment attachment = (Attachment)iterator.next();
            LinearLayout llFile = (LinearLayout)findCachedView(R.id.llFile);
            CreatePostFileView fileView = new CreatePostFileView((Context)this);

            Function1 onFileClick = NoOpFileClickAction.INSTANCE;

            Function1 onDeleteClick = new FileDeleteClickAction(fileView,  attachment,this);
            TextView fileNameView = (TextView)fileView.findCachedView(R.id.tvFileName);
            fileNameView.setText((CharSequence)attachment.name);
            File file = attachment.file;
            // size shown in kilobytes
            String size = NumberFormatter.format(file.length() / 1000L);
            // The size comes from integer division by 1000, so 2,500 bytes gives 2, and anything
            // under 1,000 bytes gives 0 before formatting.
            TextView sizeView = (TextView)fileView.findCachedView(R.id.tvSize);
            sizeView.setText((CharSequence)(size + " KB"));
            ((ImageView)fileView.findCachedView(R.id.ivDelete)).setOnClickListener(new FileDeleteClickListener(fileView, attachment, onDeleteClick, onFileClick));
            // The delete icon and the row both get listeners built from the same delete action and
            // the no-op file action.
            fileView.setOnClickListener(new FileClickListener(fileView, attachment, onDeleteClick, onFileClick));
            llFile.addView(fileView);
        }
    }

    @Override
    public final void initViews() {}

    @Override
    public final void loadData()
    {
        // On a non-null error the progress dialog is dismissed before the error dialog is shown.
        // Null values are ignored.
        getViewModel().errorMessage.observe(this, (Observer)new Observer<ApiErrorResponse>()
        {
            @Override
            public final void onChanged(ApiErrorResponse error)
            {
                if (error != null)
                {
                    CreatePostActivity.dialogOf(
                            CreatePostActivity.this).dismiss();
                    Context context = (Context)CreatePostActivity.this;
                    Intrinsics.checkExpressionValueIsNotNull(error, "it");
                    ErrorDialogs.showError(context, error);
                }
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Canceled results and missing data are ignored, so the current attachments stay as they
        // were; the crop screen's error result (204) is let through to its error dialog.
        if ((resultCode == Activity.RESULT_OK || requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) && (data != null))
        {
            // photos chosen in the photo picker
            if (requestCode == 233)
            {
                // Selected image attachments are dropped first, so the photo picker's choice
                // replaces them. Unselected images and all files stay.
                CollectionsKt.removeAll(this.attachments, ImageAttachmentFilter.INSTANCE);
                ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Throws if the result carries no photo list.
                Intrinsics.checkExpressionValueIsNotNull(paths, "paths");
                @SuppressWarnings("rawtypes")
                Iterator iter = ((Iterable)paths).iterator();
                while (iter.hasNext())
                {
                    File file = new File((String)iter.next());
                    // Each file goes through compressImage before it becomes a selected image
                    // attachment named after the file.
                    ImageUtilsKt.compressImage(file);
                    List<Attachment> attachments = this.attachments;
                    String str = file.getName();
                    Intrinsics.checkExpressionValueIsNotNull(str, "file.name");
                    attachments.add(new Attachment(str, null, AttachmentType.IMAGE.value, null, file, true, 10));
                    // The image rows are redrawn after every added path, so the list is rebuilt
                    // once per photo.
                    refreshImageList();
                }
                return;
            }
            else if (requestCode == this.requestFile)
            {
                Uri uri = data.getData();
                if (uri != null)
                {
                    // The picked content is copied to a local file. The returned path becomes the
                    // attachment's file, and the attachment takes that file's name.
                    String path = FileUtilsKt.copyUriToFile(uri, (Context)this);

                    File file = new File(path);
                    // A new pick replaces any selected file attachment, so exactly one selected
                    // file remains after this branch.
                    CollectionsKt.removeAll(this.attachments, FileAttachmentFilter.INSTANCE);
                    List<Attachment> attachments = this.attachments;
                    String str = file.getName();
                    Intrinsics.checkExpressionValueIsNotNull(str, "file.name");
                    attachments.add(new Attachment(str, null, AttachmentType.FILE.value, null, file, true, 10));
                    refreshFileList();
                }
                // A null URI leaves the attachments unchanged.
                return;
            }
            else
            {
                // result of the image crop screen
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
                {
                    // Reads the crop library's result from the returned intent.
                    CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);

                    if (resultCode == Activity.RESULT_OK)
                    {
                        Intrinsics.checkExpressionValueIsNotNull(cropResult, "result");
                        Uri resultUri = cropResult.getUri();
                        Intrinsics.checkExpressionValueIsNotNull(resultUri, "result.uri");
                        String path = resultUri.getPath();
                        if (path != null)
                        {
                            // Unlike the photo-picker branch, a cropped image is added beside the
                            // existing images rather than replacing them.
                            File file = new File(path);
                            ImageUtilsKt.compressImage(file);
                            List<Attachment> attachments = this.attachments;
                            String str = file.getName();
                            Intrinsics.checkExpressionValueIsNotNull(str, "file.name");
                            attachments.add(new Attachment(str, null, AttachmentType.IMAGE.value, null, file, true, 10));
                            refreshImageList();
                        }
                    }
                    else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
                    {

                        // A crop failure shows a generic error alert and adds nothing.
                        String message = getResources().getString(R.string.general_alertmessage_somethingwentwrong_title);
                        Intrinsics.checkExpressionValueIsNotNull(message, "resources.getString(R.st\u2026somethingwentwrong_title)");
                        AndroidDialogsKt.alert(this, (CharSequence)message, null, ErrorDialogBuilder.INSTANCE).show();
                    }
                }
            }
        }
    }

    public static final void requestImagePermission(CreatePostActivity activity)
    {
        // Runtime permissions exist from API 23 (M). Below that level, the crop screen opens at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            DexterBuilder.Permission dexter = Dexter.withActivity((Activity)activity);
            Intrinsics.checkExpressionValueIsNotNull(dexter, "dexter");
            // Asks for storage and camera access. ImagePermissionListener registers the granted
            // action that opens the crop screen.
            new PermissionRequester(dexter).request(CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}), new ImagePermissionListener(activity));
            return;
        }
        activity.startImageCrop();
    }

    public static final void requestFilePermission(CreatePostActivity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            DexterBuilder.Permission dexter = Dexter.withActivity((Activity)activity);
            Intrinsics.checkExpressionValueIsNotNull(dexter, "dexter");
            // The file flow asks for the same storage and camera pair. FilePermissionListener
            // opens the document picker only through its granted action.
            new PermissionRequester(dexter).request(CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}), new FilePermissionListener(activity));
            return;
        }
        activity.startFilePicker();
    }

    private final CreatePostViewModel getViewModel()
    {
        // The first read runs ViewModelInitializer, which also sets the repository.
        return (CreatePostViewModel)this.viewModelLazy.getValue();
    }

    private final int getToolbarColor()
    {
        return ((Number)this.colorLazy.getValue()).intValue();
    }

    /**
     * The static accessors below let the package's listener classes reach private state.
     * attachmentsOf returns the field itself, so removals made through it change the activity's
     * attachments.
     */
    public static final List attachmentsOf(CreatePostActivity activity)
    {
        return activity.attachments;
    }

    public static final CreatePostViewModel viewModelOf(CreatePostActivity activity)
    {
        return activity.getViewModel();
    }

    public static final long idOf(CreatePostActivity activity)
    {
        return ((Number)activity.idLazy.getValue()).longValue();
    }

    public static final void launchCropPickerFor(CreatePostActivity postActivity)
    {
        postActivity.startImageCrop();
    }

    public static final void launchFilePickerFor(CreatePostActivity postActivity)
    {
        postActivity.startFilePicker();
    }

    public static final void refreshImageListOf(CreatePostActivity postActivity)
    {
        postActivity.refreshImageList();
    }

    public static final void refreshFileListOf(CreatePostActivity activity)
    {
        activity.refreshFileList();
    }

    /**
     * Each call returns the same dialog, so showing and dismissing it from different listeners
     * acts on one window.
     */
    public static final AlertDialog dialogOf(CreatePostActivity activity)
    {
        return (AlertDialog)activity.dialogLazy.getValue();
    }

    /**
     * Returns the single view the dialog shows.
     */
    public static final View dialogViewOf(CreatePostActivity activity)
    {
        return (View)activity.dialogViewLazy.getValue();
    }


}
