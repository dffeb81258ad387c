package com.obdera.framework.util;

import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilderFactory;

public class StreamUtils {

    /**
     * Reads the stream to its end (it is not closed).
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The stream's text, read as UTF-8; "" when the stream can't be read.
     */
    public static String readString(InputStream in) {
        try {
            return new String(readBytes(in), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readToString(InputStream in) {
        return readString(in);
    }

    public static InputStream toInputStream(String text) throws UnsupportedEncodingException {
        return new ByteArrayInputStream(text.getBytes("UTF-8"));
    }

    /**
     * Parses XML bytes into a DOM document.
     */
    public static Document toDocument(byte[] data) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(data));
    }
}
