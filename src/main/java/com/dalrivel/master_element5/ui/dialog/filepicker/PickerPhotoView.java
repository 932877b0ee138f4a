/*
 * A full-size view added to the given RelativeLayout, not a dialog. The constructor inflates its
 * layout, sets up a three-column grid, queries MediaStore once for all images and then adds itself
 * to the parent. A grid tap decodes that file, removes the view and then calls back, while the
 * cancel paths only remove it. The list is never reloaded, so images added while the panel is open
 * do not appear.
 */
package com.dalrivel.master_element5.ui.dialog.filepicker;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.PhotoFile;
import com.dalrivel.master_element5.ui.adapter.PhotoImageAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The gallery picker: a panel laid over the given layout with the device's images (MediaStore,
 * newest first). A tap on one hands its bitmap and file path to the listener and closes the
 * panel; cancel (or the panel's title bar) closes it without a choice.
 */
public class PickerPhotoView extends FrameLayout {

    private static final int COLUMNS = 3;

    RecyclerView rv_list_photo;
    View layout_coordinator;

    private final RelativeLayout mParent;
    private final CallBackListener mCallBackListener;
    /**
     * Holds the shown list, so a position from its click listener indexes the same list loadPhotos
     * returned.
     */
    private final PhotoImageAdapter mAdapter = new PhotoImageAdapter();

    public interface CallBackListener {
        void returnBitmap(Bitmap bitmap, String path);
    }

    public PickerPhotoView(RelativeLayout parent, CallBackListener callBackListener) {
        super(parent.getContext());
        mParent = parent;
        mCallBackListener = callBackListener;
        inflate(getContext(), R.layout.view_picker_photo, this);
        // Binding must follow inflation and precede the next lines, which use rv_list_photo.
        ButterKnife.bind(this);

        rv_list_photo.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        mAdapter.setClickListener((view, position) -> selectPhoto(mAdapter.getItem(position)));
        rv_list_photo.setAdapter(mAdapter);
        // The query runs on the calling thread inside the constructor, before the view is added to
        // the parent.
        mAdapter.setData(loadPhotos());

        // MATCH_PARENT on both axes makes the panel cover the whole parent.
        parent.addView(this, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private List<PhotoFile> loadPhotos() {
        List<PhotoFile> photos = new ArrayList<>();
        // The column order matters: getLong(0) reads _ID and getString(1) reads the DATA path.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor even if reading throws. A null cursor leaves the
        // list empty.
        try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    photos.add(new PhotoFile(cursor.getLong(0), cursor.getString(1)));
                }
            }
        }
        return photos;
    }

    private void selectPhoto(PhotoFile photoFile) {
        // decodeFile returns null when the file cannot be decoded, and that null is passed on
        // together with the path.
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.path);
        // Removed before the callback, so the listener may add another view to the same parent.
        close();
        mCallBackListener.returnBitmap(bitmap, photoFile.path);
    }

    void clickCancelPhoto() {
        close();
    }

    void clickCollapsingToolbarLayout() {
        close();
    }

    private void close() {
        mParent.removeView(this);
    }
}
