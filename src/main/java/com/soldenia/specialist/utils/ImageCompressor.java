/*
 * Reads an image file and encodes it as a Base64 JPEG string, shrinking files of 1 MiB or more
 * harder. A file under 1 MiB is decoded at half size and compressed at quality 99. A larger file
 * is decoded with inSampleSize equal to its whole number of MiB and compressed at a quality near
 * 100 times 1 MiB divided by its size. Any decode failure or missing file yields null.
 */
package com.soldenia.specialist.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 功能描述
 * 传入图片的路径，图片小于1M时按一半尺寸读取，否则按比例缩小尺寸并降低压缩质量，
 * 最后将图片转换为base64字符串。
 */
@SuppressLint("UseValueOf")
public final class ImageCompressor {
    //图片标准尺寸
    private static final int TARGETSIZE = 1024 * 1024;

    /**
     * 将bitmap进行压缩质量，按要求进行压缩图片质量，压缩后将图片转换为base64字符串
     *
     * @return 返回压缩后的图片的base64字符串
     */
    private static String bitmapToBase64(Bitmap bitmap, int maxValue) {
        // Quality values of 2 or more are lowered by one, so the small-file path's 100 becomes 99
        // and a computed 33 becomes 32.
        if (maxValue >= 2) {
            maxValue = maxValue - 1;
        }

        // 要返回的字符串
        String reslut = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips encoding, and null is returned.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();

                /**
                 * 压缩图片
                 * 第一个参数：图片的压缩格式
                 * jpg png jpeg
                 * png看做是无损压缩(一般作为背景透明时候使用)
                 * jpeg压缩
                 * 第二个参数：压缩质量 0-100之间
                 * 100:表示不压缩
                 * 第三个参数：写出的流
                 * */
                bitmap.compress(Bitmap.CompressFormat.JPEG, maxValue, baos);

                //字节数组输出流转换字节数组 刷新此输出流并强制写出所有缓冲的输出字节
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // below still returns the compressed bytes.
                baos.close();

                // 将字节换成字符串
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks, so the string has line breaks
                // in it.
                reslut = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return reslut;
    }

    /**
     * 将图片按比例大小压缩方法（根据路径获取图片并压缩）
     */
    public static String compressFileToBase64(String path) {
        //图片文件大小
        int TargetSize = 1;
        try {
            // If the size lookup throws, TargetSize stays 1 and the half-size path below is taken.
            TargetSize = (int) FileSizeUtils.getFileSize(path);
            AppLog2.log("FileScale", "TargetSize==" + TargetSize);
        } catch (Exception e) {
        }
        String image = null;
        //如果图片小于1M
        if (TARGETSIZE > TargetSize) {
            int maxValue = 100;
            image = bitmapToBase64(decodeHalfSize(path), maxValue);
        } else {
            // For a 3 MiB file, 1048576 / 3145728 gives about 0.333, so the quality passed on is
            // 33, which bitmapToBase64 lowers to 32.
            Double double1 = Double.parseDouble(TARGETSIZE + "") / Double.parseDouble(TargetSize + "");

            // Integer division: a 3.5 MiB file gives a sample size of 3, and the same file's
            // quality works out to 28 after the one-point cut.
            int SIZE = TargetSize / TARGETSIZE;
            //日志打印  打印压缩程度
            AppLog2.log("FileScale", "ScaletSize==" + (new Double(double1 * 100).intValue() - 1));

            image = bitmapToBase64(decodeSampled(path, SIZE),
                    new Double(double1 * 100).intValue());
        }
        return image;
    }

    /**
     * 按照原图一半比例读取图片到内存中
     */
    private static Bitmap decodeHalfSize(String path) {
        Bitmap bm = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // A sample size of 2 reads every other pixel in each direction, which gives about a
            // quarter of the original pixel count.
            options.inSampleSize = 2;
            AppLog2.log("FileScale", "options==2");
            File file = new File(path);
            // A missing file leaves bm null, and bitmapToBase64 then returns null.
            if (file.exists()) {
                //根据路径获取图片
                bm = BitmapFactory.decodeFile(path, options);
            }
        } catch (Exception e) {
        }
        return bm;
    }

    /**
     * 按采样比例读取图片到内存中
     */
    private static Bitmap decodeSampled(String path, int SIZE) {
        Bitmap btp = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // SIZE is at least 1 here, because this path runs only for files of 1 MiB or more.
            options.inSampleSize = SIZE;
            AppLog2.log("FileScale", "options==" + SIZE);
            File file = new File(path);
            if (file.exists()) {
                //根据路径获取图片
                btp = BitmapFactory.decodeFile(path, options);
            }
        } catch (Exception e) {
        }
        return btp;
    }

}
