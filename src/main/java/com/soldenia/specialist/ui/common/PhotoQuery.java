/*
 * Reads image rows from the external MediaStore through the content resolver. queryAll returns one
 * row per folder, with each folder's image count filled in by a separate countImages query, and
 * queryByDir returns every image of one folder, newest first. Both skip zero-size entries, close
 * the cursor on every path, and return null when the cursor is null or an expected column is
 * missing, but an empty list when nothing matches.
 */
package com.soldenia.specialist.ui.common;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import com.soldenia.specialist.domain.LocalPhoto;

import java.util.ArrayList;

/**
 * 图片查询类
 */
public final class PhotoQuery {
    /**
     * 查询所有图片按文件夹分类
     *
     * @param ctx
     * @return 每个文件夹一张图片的列表，查询失败时为 null
     */
    public static ArrayList<LocalPhoto> queryAll(Context ctx) {

        String[] projection = {Media.DATA, Media._ID,
                Media.ORIENTATION, Media.BUCKET_DISPLAY_NAME,
                Media.DISPLAY_NAME};

        StringBuffer selection = new StringBuffer();

        // 借助 selection 拼出 GROUP BY，按文件夹分组
        selection.append(Media.SIZE + ">0) GROUP BY (" + Media.BUCKET_DISPLAY_NAME);

        // The provider wraps the selection in parentheses, so this text yields WHERE (size>0)
        // GROUP BY (bucket name), and the order argument sorts folders by that same name. Which
        // image of a folder supplies the path is left to the database.
        Cursor cursor = ctx.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection,
                selection.toString(), null, Media.BUCKET_DISPLAY_NAME);

        if (cursor != null) {
            ArrayList<LocalPhoto> map = new ArrayList<LocalPhoto>();

            try {
                int dataIndex = cursor.getColumnIndexOrThrow(Media.DATA); // 1
                int orientationIndex = cursor
                        .getColumnIndexOrThrow(Media.ORIENTATION); // 2
                int dirIndex = cursor
                        .getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME); // 3
                int nameIndex = cursor
                        .getColumnIndexOrThrow(Media.DISPLAY_NAME); // 4

                // One row per folder; dirImageNum costs one more query per folder, so the load
                // grows with the number of folders.
                while (cursor != null && cursor.moveToNext()) {
                    LocalPhoto photo = new LocalPhoto();
                    photo.path = cursor.getString(dataIndex);
                    photo.orientation = cursor.getInt(orientationIndex);
                    photo.name = cursor.getString(nameIndex);
                    photo.dir = cursor.getString(dirIndex);
                    photo.dirImageNum = countImages(ctx, photo.dir);
                    map.add(photo);
                }
            } catch (IllegalArgumentException e) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
                // partial list is dropped and null returned, and finally still closes the cursor.
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return map;
        }
        return null;
    }


    /**
     * 查询指定文件夹中图片路径
     *
     * @param ctx
     * @param dir 文件夹名
     * @return 按修改时间倒序的图片列表，查询失败时为 null
     */
    public static ArrayList<LocalPhoto> queryByDir(Context ctx, String dir) {

        String[] projection = {Media.DATA, Media._ID,
                Media.ORIENTATION, Media.BUCKET_DISPLAY_NAME,
                Media.DISPLAY_NAME};

        StringBuffer selection = new StringBuffer();
        StringBuffer order = new StringBuffer();

        // Same filter as countImages, so a folder's list length matches the count shown beside its
        // name in the folder grid.
        selection.append(Media.SIZE + ">0 AND ");

        // 文件夹名作为参数传入，避免名称中的引号破坏查询
        selection.append(Media.BUCKET_DISPLAY_NAME + "=?");

        // Newest modification first, so the most recent image is cell 0 of the detail grid.
        order.append(Media.DATE_MODIFIED + " DESC");

        // String.valueOf turns a null dir into the text null, which then matches only a folder
        // with that name.
        Cursor cursor = ctx.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection,
                selection.toString(), new String[]{String.valueOf(dir)}, order.toString());

        if (cursor != null) {
            ArrayList<LocalPhoto> map = new ArrayList<LocalPhoto>();

            try {
                int dataIndex = cursor.getColumnIndexOrThrow(Media.DATA); // 1
                int orientationIndex = cursor
                        .getColumnIndexOrThrow(Media.ORIENTATION); // 2
                int dirIndex = cursor
                        .getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME); // 3
                int nameIndex = cursor
                        .getColumnIndexOrThrow(Media.DISPLAY_NAME); // 4

                while (cursor != null && cursor.moveToNext()) {
                    LocalPhoto photo = new LocalPhoto();
                    photo.path = cursor.getString(dataIndex);
                    photo.orientation = cursor.getInt(orientationIndex);
                    photo.name = cursor.getString(nameIndex);
                    photo.dir = cursor.getString(dirIndex);
                    map.add(photo);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return map;
        }
        return null;
    }

    /**
     * 统计单个文件夹下图片张数
     */
    private static int countImages(Context ctx, String dir) {
        int num = 0;

        String[] projection = {Media.DATA, Media._ID,
                Media.BUCKET_DISPLAY_NAME, Media.DISPLAY_NAME};

        StringBuffer selection = new StringBuffer();

        selection.append(Media.SIZE + ">0 AND ");
        selection.append(Media.BUCKET_DISPLAY_NAME + "=?");

        Cursor cursor = ctx.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection,
                selection.toString(), new String[]{String.valueOf(dir)}, Media.DISPLAY_NAME);

        // A null cursor counts as an empty folder instead of failing the caller.
        if (cursor == null) {
            return 0;
        }

        try {
            // Counts rows by stepping through the cursor; the DISPLAY_NAME order has no effect on
            // the count.
            for (; cursor != null && cursor.moveToNext(); num++) {
                // 逐行计数
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return num;
    }
}
