/*
 * Builds the Images tab, groups the media store's images into per-folder items and starts the
 * copy. onCreateView wires the Backup button to onClick and starts ImageLoadTask, which relies on
 * loadItems. onClick pairs every file of each chosen folder with a same-named destination and
 * passes both lists to FileCopyTask along with the All box.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * The Images tab: one grid cell per image folder. Backup copies the files of the selected folders,
 * or of every folder while the All box is checked, to Images/<folder>/ under the backup root.
 */
public class ImageFragments extends Fragment implements View.OnClickListener {
    Context context;
    GridView imageGrid;
    ProgressBar progressBar;
    CheckBox allBox;
    ImageListAdapter adapter;
    ArrayList images = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.images_tab, container, false);
        imageGrid = (GridView) view.findViewById(R.id.image_grid);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        allBox = (CheckBox) view.findViewById(R.id.all_box);
        view.findViewById(R.id.backup).setOnClickListener(this);
        new ImageLoadTask(this).execute();
        return view;
    }

    /** Loads the media store's images, one ImageItem per folder, each with the given selection. */
    void loadItems(boolean selected) {
        images.clear();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        ImageItem folder = null;
        while (cursor.moveToNext()) {
            // A new item starts only when the name differs from the previous row's, so items are
            // keyed by display name alone; for example, rows A, A, B give two items holding two
            // files and one file.
            if (folder == null || !folder.bucketName.equals(cursor.getString(0))) {
                folder = new ImageItem(cursor.getString(0), selected);
                // The folder's first row supplies the 96 by 96 thumbnail, decoded from that file's
                // path.
                folder.thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(cursor.getString(1)), 96, 96);
                images.add(folder);
            }
            folder.files.add(new File(cursor.getString(1)));
        }
        cursor.close();
    }

    public void onClick(View view) {
        ArrayList sources = new ArrayList();
        ArrayList destinations = new ArrayList();
        for (Object image : images) {
            ImageItem folder = (ImageItem) image;
            // A checked All box overrides the per-folder flags, so every folder is copied.
            if (allBox.isChecked() || folder.selected) {
                // Copies go to a subfolder named after the folder under Super Backup/Images on
                // external storage, created here because FileCopyTask only opens files.
                File destination = new File(Environment.getExternalStorageDirectory(), "/Super Backup/Images/" + folder.getBucketName());
                destination.mkdirs();
                for (Object file : folder.files) {
                    // Sources and destinations are appended together, so index i in both lists
                    // names the same file, as copyFiles requires.
                    sources.add(file);
                    destinations.add(new File(destination, ((File) file).getName()));
                }
            }
        }
        // Every folder holds at least one file, so an empty list here means no folder was chosen.
        if (sources.isEmpty()) {
            Toast.makeText(context, "No selection found for Backup", Toast.LENGTH_SHORT).show();
            return;
        }
        // The two lists go as one ArrayList array, which doInBackground casts back.
        new FileCopyTask(context, allBox).execute(new ArrayList[]{sources, destinations});
    }
}
