/*
 * Runs on an AsyncTask worker thread. doInBackground POSTs to a fixed city-lookup address, reads
 * the whole reply, decodes it as GBK and hands it to parseCityJson, which cuts out a JSON object
 * and saves its city name through AppPrefs. Any failure is logged or printed, and the task returns
 * null with no result.
 */
package net.ellazo;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.box.wifihomelib.entity.CityEntity;
import com.google.gson.Gson;
import com.zenreren.adsdk.utils.JkLogUtils;

import lib.box.wifi.data.config.AppPrefs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class CityFetchTask extends AsyncTask<String, Integer, Void> {
    @Override
    public Void doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("http://pv.sohu.com/cityjson");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // Output is enabled, but no request body is written before connect.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setRequestProperty("Content-type", "text/json; charset=gbk");
            connection.connect();
            ByteArrayOutputStream responseMessage = new ByteArrayOutputStream();
            InputStream is = connection.getInputStream();
            byte[] bytes = new byte[1024];
            int ch = -1;

            // ch is the number of bytes actually read, so each pass copies only that many of the
            // 1024-byte buffer.
            while ((ch = is.read(bytes)) != -1) {
                responseMessage.write(bytes, 0, ch);
            }

            // The whole answer is decoded as GBK at once, so no character is split between chunks.
            String json = new String(responseMessage.toByteArray(), Charset.forName("gbk"));
            parseCityJson(json);
            is.close();
        } catch (Exception e) {
            JkLogUtils.e("DebugLog", "responseMessage:" + e.toString());

        } finally {
            // Also after a failed read or a timeout: disconnecting releases the connection and its
            // stream.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }


    // 从返回内容中截取城市JSON并保存城市名
    private void parseCityJson(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return;
            }

            // Both markers are required, because the cut below runs from one to the other.
            if (!json.contains("{") || !json.contains(";")) {
                return;
            }
            // Takes the text from the first '{' up to, but not including, the first ';'. For a
            // reply like var r = {"cname":"X"}; this yields {"cname":"X"}. If ';' comes before
            // '{', substring throws and the outer catch prints the exception.
            String substring = json.substring(json.indexOf("{"), json.indexOf(";"));
            JkLogUtils.e("DebugLog", "substring:" + substring);
            if (!TextUtils.isEmpty(substring)){
                int fir = substring.indexOf("{");
                int las = substring.lastIndexOf("}");
                // Parses the cut only when it starts with '{' and its last '}' is the final
                // character, so a space before the ';' makes it skip parsing.
                if (fir == 0 && las == substring.length() - 1) {
                    try {

                        CityEntity cityEntity = new Gson().fromJson(substring, CityEntity.class);
                        if (cityEntity != null) {
                            // Only the city name from the parsed entity is stored.
                            AppPrefs.saveCity(cityEntity.getCname());
                            JkLogUtils.e("DebugLog", "substring:" + cityEntity.toString());
                        }

                    }catch (Exception e) {
                        JkLogUtils.e("DebugLog", "解析错误:");
                    }

                }

            }




        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
