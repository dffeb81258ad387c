/*
 * Background thread for the first upload stage. It posts a multipart request to a fixed endpoint,
 * carrying signed form fields and the contents of the LogUploader's log file. It reads the first
 * line of the JSON reply and passes the returned file address to LogUploader.uploadFile. Each
 * failure path sends 105 to the uploader's handler and clears LogUploader.uploading so a later
 * upload can start. It reads uploader.logFile, which uploadErrorLog sets before starting the
 * thread.
 */
package app.upload;

import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

class UploadThread extends Thread {

    final LogUploader uploader;

    UploadThread(LogUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        // The query's pkey is a digest of this time plus a fixed suffix. Spaces in the time become
        // %20 so it fits in the URL, e.g. "a b" becomes "a%20b".
        String timeSingle = DateUtils.getCurrentTime();
        String times = timeSingle.replace(" ", "%20");
        String urlstr = "http://manage.mobile.example/analysisApi/upload/getUploadFile.shtm?pkey="
                + DigestUtils.digest(timeSingle + "YOUR_SALT") + "&time=" + times;
        DefaultHttpClient MyhttpClient = new DefaultHttpClient();
        // The boundary separates every multipart section. It must match the Content-Type header
        // and each "--" delimiter written below.
        String BOUNDARY = "---------------------------239738083042818571953359096";
        MyhttpClient.getConnectionManager().closeIdleConnections(20, TimeUnit.SECONDS);
        HttpURLConnection conn;
        try {
            URL url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);// 允许输入流
            conn.setDoOutput(true);// 允许输出流
            conn.setUseCaches(false);// 不允许使用缓存
            // The connect wait is 6 seconds and the read wait is 25 seconds. A timeout throws and
            // takes the catch path.
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(25000);
            conn.setRequestMethod("POST");// 请求方式
            conn.setRequestProperty("Connection", "Keep-Alive");// 保持长连接
            conn.setRequestProperty("Charset", "UTF-8");// 设置编码
            // 设置请求解释类型
            conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + BOUNDARY);
            StringBuilder bodyBuffer = new StringBuilder();
            Map<String, String> params = new HashMap<String, String>();
            // This body time is formatted separately from the query time above. It feeds the
            // securecode digest together with the origin value.
            String time = DateUtils.format(new Date());
            String apiKey = "YOUR_ORIGIN";
            params.put("origin", apiKey);
            params.put("time", time);
            String verifyPass = "YOUR_SECURE_KEY";
            // securecode is digestWithLength with length 16 over the key, origin and time, joined
            // in that order.
            params.put("securecode",
                    DigestUtils.digestWithLength(verifyPass + apiKey + time, 16));
            params.put("random", new Random().nextLong() + "");
            // Each field becomes one part: a delimiter line, a Content-Disposition header, a blank
            // line, the value, then CRLF. HashMap iteration decides the order of the parts.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bodyBuffer.append("--");
                bodyBuffer.append(BOUNDARY);
                bodyBuffer.append("\r\n");
                bodyBuffer.append("Content-Disposition: form-data; " + "name=\"" + entry.getKey() + "\"\r\n\r\n");
                bodyBuffer.append(entry.getValue());
                bodyBuffer.append("\r\n");
            }
            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            // Text parts use the platform default charset via getBytes. writeBytes below writes
            // one byte per char, which suits these ASCII headers.
            outStream.write(bodyBuffer.toString().getBytes());
            StringBuilder sb1 = new StringBuilder();
            sb1.append("--");
            sb1.append(BOUNDARY);
            sb1.append("\r\n");
            // The file goes in a part named hello, with file name a.txt and type text/plain,
            // whatever the log's real name is.
            sb1.append("Content-Disposition: form-data; name=\"hello\"; "
                    + "filename=\"a.txt\"\r\nContent-Type: text/plain\r\n\r\n");
            outStream.writeBytes(sb1.toString());
            String filePath = uploader.logFile.getAbsolutePath();
            FileInputStream fis = new FileInputStream(filePath);
            // The file is copied in 1024-byte chunks, so the whole log is never held in memory at
            // once.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            // CRLF ends the file part. The closing delimiter with a trailing -- then ends the
            // body.
            outStream.writeBytes("\r\n");
            StringBuilder sb2 = new StringBuilder();
            sb2.append("--");
            sb2.append(BOUNDARY);
            sb2.append("--");
            sb2.append("\r\n");
            outStream.writeBytes(sb2.toString());
            outStream.flush();
            fis.close();
            // Getting the input stream sends the request and waits for the reply. An HTTP error
            // status throws and goes to the catch.
            InputStream in = conn.getInputStream();
            InputStreamReader isReader = new InputStreamReader(in, "utf-8");
            BufferedReader bufReader = new BufferedReader(isReader);
            // Only the first line is read, so the reply must be a one-line JSON object.
            String resultLine = bufReader.readLine();
            JSONObject result = new JSONObject(resultLine);
            String code = result.optString("code");
            // optString returns "" for a missing code, so a code that is missing or not "1" is
            // treated as a failure.
            if (code == null || !"1".equals(code.trim())) {
                // 上传文件获取路径失败
                uploader.handler.sendEmptyMessage(105);
                LogUploader.uploading = false;
                return;
            }
            // The same line is parsed again by parseResult to get the result field, which holds
            // the stored file address.
            String fileUrl = uploader.parseResult(resultLine);
            Logger.debug("UploadLog", "fileurl = " + fileUrl);
            if (StringUtils.isNotEmpty(fileUrl)) {
                // On success, control passes to uploadFile, whose listeners send the final 104 or
                // 105.
                uploader.uploadFile(fileUrl);
            } else {
                uploader.handler.sendEmptyMessage(105);
                LogUploader.uploading = false;
            }
        } catch (Exception e) {
            // Any exception, such as a reply that is not JSON or a log file that cannot be opened,
            // sends 105 and clears the flag.
            e.printStackTrace();
            uploader.handler.sendEmptyMessage(105);
            LogUploader.uploading = false;
        }
    }
}
