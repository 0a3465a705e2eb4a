/*
 * Swaps a single GridView between two adapters, AlbumAdapter over folder entries and the nested
 * ImageAdapter over the open folder's images, and openAlbum records which one is showing. Both
 * lists are filled from MediaStore queries sorted newest first. Picks live in each
 * ParcelableItem's selected flag, so counts come from rescanning the list. Back goes from images
 * to folders before it cancels. Folders load at once only when storage permission is already held;
 * otherwise they load when request code 200 is granted.
 */
package com.garbeza.upca.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.AlbumAdapter;
import com.garbeza.upca.adapters.SelectableListAdapter;
import com.garbeza.upca.utils.ParcelableItem;
import com.garbeza.upca.utils.StringPair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Gallery picker. Shows the image folders of the device, then the images of the tapped folder.
 * At most the "limit" extra images can be picked; they are returned with RESULT_OK as an
 * ArrayList of ParcelableItem under "images", each with the file path in subtitle.
 */
public class AlbumSelectActivity extends BaseActivity {

    /**
     * Grid columns; the screen width is also divided by this to get square cells.
     */
    private static final int COLUMNS = 3;

    private GridView gridView;
    private TextView toolbarTitle;
    private TextView toolbarAction;
    private int limit;
    /**
     * Each pair holds a folder name in first and the path of its newest image in second.
     */
    private final ArrayList<StringPair> albums = new ArrayList<>();
    /**
     * Reloaded with fresh unpicked items whenever a folder opens, so picks made in a previously
     * opened folder do not carry over.
     */
    private final ArrayList<ParcelableItem> images = new ArrayList<>();
    private AlbumAdapter albumAdapter;
    private ImageAdapter imageAdapter;
    /**
     * The folder whose images are shown, or null while the folders are shown.
     */
    private String openAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);
        limit = getIntent().getIntExtra("limit", 1);
        gridView = findViewById(R.id.grid_view_album_select);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarAction = findViewById(R.id.toolbar_action);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbarAction.setOnClickListener(v -> returnSelected());
        gridView.setNumColumns(COLUMNS);
        // For example, a 1080-pixel-wide screen gives 360-pixel cells.
        int itemSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        albumAdapter = new AlbumAdapter(this, this, albums);
        albumAdapter.setItemSize(itemSize);
        imageAdapter = new ImageAdapter(this, this, images);
        imageAdapter.setItemSize(itemSize);
        // The folder grid is set up before loading so it is already in place if permission has to
        // be asked for first.
        showAlbums();
        if (checkStoragePermission(this)) {
            loadAlbums();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result, closes the picker since nothing could be shown.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadAlbums();
            } else {
                showShortToast("Storage permission is needed to pick images");
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a folder is open, back returns to the folders instead of leaving the screen.
        if (openAlbum != null) {
            showAlbums();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    private void showAlbums() {
        openAlbum = null;
        toolbarTitle.setText("Select Album");
        toolbarAction.setVisibility(View.GONE);
        gridView.setAdapter(albumAdapter);
        // The click listener is replaced along with the adapter, so a position always indexes the
        // list that is on screen.
        gridView.setOnItemClickListener((parent, view, position, id) -> showImages(albums.get(position).first));
    }

    private void showImages(String album) {
        // Set before updateTitle, which shows the folder name while nothing is picked.
        openAlbum = album;
        loadImages(album);
        updateTitle();
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
    }

    private void toggle(ParcelableItem item) {
        // Reached only when tapping an unpicked image with the limit already met. With limit 3 and
        // three picked, a fourth tap just shows the toast, while tapping a picked one still
        // unpicks it. With limit 1 the earlier pick is cleared.
        if (!item.selected && selectedCount() >= limit) {
            if (limit == 1) {
                // One image asked for: a tap replaces the earlier pick.
                for (ParcelableItem other : images) {
                    other.selected = false;
                }
            } else {
                showShortToast("You can select up to " + limit + " images");
                return;
            }
        }
        item.selected = !item.selected;
        imageAdapter.notifyDataSetChanged();
        updateTitle();
        // With limit 1, picking an image also ends the screen with it at once.
        if (limit == 1 && item.selected) {
            returnSelected();
        }
    }

    private int selectedCount() {
        int count = 0;
        for (ParcelableItem item : images) {
            if (item.selected) count++;
        }
        return count;
    }

    private void updateTitle() {
        int count = selectedCount();
        // Title shows the folder name or, for example, "2 selected"; the action appears only once
        // something is picked.
        toolbarTitle.setText(count == 0 ? openAlbum : count + " selected");
        toolbarAction.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    private void returnSelected() {
        ArrayList<ParcelableItem> selected = new ArrayList<>();
        for (ParcelableItem item : images) {
            if (item.selected) selected.add(item);
        }
        // The action does nothing while no image is picked.
        if (selected.isEmpty()) return;
        Intent data = new Intent();
        data.putParcelableArrayListExtra("images", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * One entry per folder, newest folders first, each with the path of its newest image.
     */
    private void loadAlbums() {
        albums.clear();
        String[] projection = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            HashSet<String> seen = new HashSet<>();
            while (cursor.moveToNext()) {
                String album = cursor.getString(0);
                String path = cursor.getString(1);
                // seen.add comes last, so a folder is marked only once a row with an existing file
                // is found; if its newest file is gone, the next existing one stands for it.
                if (album != null && path != null && new File(path).exists() && seen.add(album)) {
                    albums.add(new StringPair(album, path));
                }
            }
            cursor.close();
        }
        albumAdapter.notifyDataSetChanged();
        if (albums.isEmpty()) {
            toolbarTitle.setText("No images found");
        }
    }

    /**
     * The images of one folder, newest first; files no longer on disk are left out.
     */
    private void loadImages(String album) {
        images.clear();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{album},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(2);
                if (path != null && new File(path).exists()) {
                    // Columns 0, 1 and 2 follow the projection order: id, display name, path.
                    images.add(new ParcelableItem(cursor.getLong(0), cursor.getString(1), path, false));
                }
            }
            cursor.close();
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * The images of the open folder; a picked image is shown faded.
     */
    static class ImageAdapter extends SelectableListAdapter<ParcelableItem> {

        ImageAdapter(Activity activity, Context context, ArrayList<ParcelableItem> list) {
            super(activity, context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.grid_view_item_album_select, parent, false);
            }
            ImageView thumbnail = convertView.findViewById(R.id.image_view_album_image);
            TextView name = convertView.findViewById(R.id.text_view_album_name);
            // Cells are square, with the side set through setItemSize.
            thumbnail.getLayoutParams().width = itemSize;
            thumbnail.getLayoutParams().height = itemSize;
            ParcelableItem item = items.get(position);
            name.setText(item.title);
            // Picked images are drawn at 40% opacity.
            thumbnail.setAlpha(item.selected ? 0.4f : 1f);
            convertView.setSelected(item.selected);
            // The thumbnail is loaded from the file path kept in subtitle.
            Glide.with(context).load(Uri.fromFile(new File(item.subtitle))).into(thumbnail);
            return convertView;
        }
    }
}
