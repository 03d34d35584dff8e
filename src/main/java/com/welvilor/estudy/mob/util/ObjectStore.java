/*
 * Keeps single Java-serialized objects in the app's private internal files, one object per file
 * name. writeObject replaces the file's contents, readObject returns what was stored, and
 * deleteObject removes the file. Failures are printed and not rethrown: a failed read gives null,
 * and a failed write simply returns.
 */
package com.welvilor.estudy.mob.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStore {
    /**
     * Returns null when the file does not exist, because FileNotFoundException is an IOException.
     * It also returns null when the data cannot be read back into a loaded class. The caller must
     * cast the result to the type it stored.
     */
    public static Object readObject(Context context, String fileName) {
        Object obj = null;
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }

                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return obj;
    }

    /**
     * The object and everything it references must be Serializable. Otherwise a
     * NotSerializableException, which is an IOException, is printed.
     */
    public static void writeObject(Context context, String fileName, Object obj) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns true only when the file existed and was deleted.
     */
    public static boolean deleteObject(Context context, String fileName) {
        return context.deleteFile(fileName);
    }
}
