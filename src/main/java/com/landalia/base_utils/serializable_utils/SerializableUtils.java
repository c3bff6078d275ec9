package com.landalia.base_utils.serializable_utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableUtils {

    /**
     * A deep copy made by serializing the object and reading it back; bufferSize is the initial
     * buffer. Returns null when the object cannot be serialized.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopyObject(T object, int bufferSize) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(bufferSize);
            try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
                oos.writeObject(object);
            }
            try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()))) {
                return (T) ois.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
