package com.zalvinor.bamreader.bluefirecloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvinor.bamreader.App;
import com.zalvinor.bamreader.R;
import com.zalvinor.bamreader.booksync.AuthToken;
import com.zalvinor.bamreader.booksync.BookPositionPacket;
import com.zalvinor.bamreader.booksync.LoginResult;
import com.zalvinor.bamreader.booksync.PageResultToken;
import com.zalvinor.bamreader.booksync.SyncErrorToken;
import com.zalvinor.bamreader.booksync.Token;
import com.zalvinor.bamreader.booksync.VendorIdLoginResult;
import com.zalvinor.bamreader.fragment.AuthenticationResponse;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The cloud login and the calls to the cloud server, at the server location of the settings. The
 * saved login (a vendor id, an Adobe id, or the Adobe data of the device) logs in; the server's auth
 * token is kept in the app's storage.
 */
public class BluefireCloudTools
{
    static final String TAG = "BluefireCloudTools";

    public interface CloudLoginCallback
    {
        void onLoginResult(LoginResult result);
    }

    public interface AscmCheckCallback
    {
        void onSuccess();

        void onFailure();
    }

    /** the token read last, null until it is read again */
    static AuthToken token;

    public static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences("cloud", Context.MODE_PRIVATE);
    }

    /** @return the cloud server location, e.g. http://127.0.0.1:8080/ */
    public static String getCloudServer(Context context)
    {
        return prefs(context).getString("server", context.getResources().getStringArray(R.array.cloud_servers)[0]);
    }

    /** @return the index of the server location in the list of locations */
    public static int getCloudServerIndex(Context context)
    {
        return prefs(context).getInt("server_index", 0);
    }

    /** Sets the cloud server location, with its index in the list of locations. */
    public static void setCloudServer(String server, int index)
    {
        prefs(App.getContext()).edit().putString("server", server).putInt("server_index", index).apply();
    }

    /** Saves the login that authenticate uses: a vendor id or an Adobe id with the password, or Adobe data. */
    public static void saveLogin(Context context, String vendorId, String adobeId, String password, String adobeData)
    {
        prefs(context).edit().putString("vendor_id", vendorId).putString("adobe_id", adobeId)
                .putString("password", password).putString("adobe_data", adobeData).apply();
    }

    /**
     * Saves the login of an authorization: an Adobe ID or the vendor's user, with the password, and
     * the device's Adobe data, which its activation for the user gives.
     */
    public static void saveLogin(Context context, String vendorId, String user, String password)
    {
        boolean adobe = vendorId.equals("AdobeID");
        saveLogin(context, adobe ? null : user, adobe ? user : null, password, user);
    }

    /**
     * Logs in to the cloud with the saved login on a worker thread and saves the token; the response
     * is told onAuthSuccess() or onAuthFailed().
     */
    public static void authenticate(Context context, boolean skipAnalyticsRecord, AuthenticationResponse response, boolean trackAnalytics)
    {
        requestNewLogin(context, new VendorLoginCallback(trackAnalytics, skipAnalyticsRecord, context, response));
    }

    /** Logs in with the saved login on a worker thread; the callback gets the result. */
    static void requestNewLogin(Context context, CloudLoginCallback callback)
    {
        SharedPreferences p = prefs(context);
        String vendorId = p.getString("vendor_id", null);
        String adobeId = p.getString("adobe_id", null);
        String password = p.getString("password", null);
        Runnable task;
        if (vendorId != null && vendorId.length() > 0)
            task = new VendorIdLoginTask(vendorId, password, p.getString("adobe_data", null), context, callback);
        else if (adobeId != null && adobeId.length() > 0)
            task = new AdobeIdLoginTask(adobeId, password, context, callback);
        else
            task = new CloudChainedAuthTask(context, p.getString("adobe_data", null), callback);
        new Thread(task).start();
    }

    static LoginResult doVendorIdLoginPost(String vendorId, String password, String adobeData, Context context) throws IOException
    {
        return loginResult(send(post(context.getString(R.string.cloud_base_url, getCloudServer(context)) + "login",
                "vendor_id", vendorId, "password", password, "adobe_data", adobeData)));
    }

    static LoginResult doAdobeIdLoginPost(String adobeId, String password, Context context) throws IOException
    {
        return loginResult(send(post(context.getString(R.string.cloud_base_url, getCloudServer(context)) + "login",
                "adobe_id", adobeId, "password", password)));
    }

    /** @throws BrokenTokenException when the server does not know the refresh token */
    static LoginResult refreshLogin(String refreshToken, Context context) throws IOException, BrokenTokenException
    {
        String[] answer = send(post(context.getString(R.string.cloud_base_url, getCloudServer(context)) + "refresh", "refresh_token", refreshToken));
        if (answer[0].equals("401"))
            throw new BrokenTokenException(new SyncErrorToken(answer[1]).getErrorMessage());
        return loginResult(answer);
    }

    static void refreshLogin(String refreshToken, CloudLoginCallback callback, Context context)
    {
        new Thread(new VendorLoginRefreshTask(refreshToken, context, callback)).start();
    }

    /** A login answer: success is an auth token with status 200. */
    static LoginResult loginResult(String[] answer)
    {
        boolean ok = answer[0].equals("200") && Token.getTokenType(answer[1]) == 1;
        return new VendorIdLoginResult(ok ? new AuthToken(answer[1], 0).getVendorId() : null, Integer.parseInt(answer[0]), answer[1], ok);
    }

    /**
     * Runs postLoginTask after the delay in ms, once the saved token is valid: an expired one is
     * refreshed first. Without a token nothing runs.
     */
    public static void verifyLoginBeforeRunning(Runnable postLoginTask, Runnable loginFailedTask, long delay, boolean runOnUiThread, Context context)
    {
        LoginVerifyTask task = new LoginVerifyTask(runOnUiThread, postLoginTask, loginFailedTask, context);
        App.runDelayed(() -> new Thread(task).start(), (int) delay);
    }

    static File tokenFile()
    {
        return new File(App.getContext().getFilesDir(), "cloud_token.json");
    }

    /** @return the saved auth token, null when the user is not logged in to the cloud */
    public static synchronized AuthToken getAuthToken() throws IOException
    {
        File f = tokenFile();
        if (token == null && f.exists())
            token = new AuthToken(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), f.lastModified());
        return token;
    }

    /** Saves the server's auth token answer. */
    static synchronized void saveAuthToken(String answer) throws IOException
    {
        Files.write(tokenFile().toPath(), answer.getBytes(StandardCharsets.UTF_8));
        token = null;
    }

    public static synchronized void clearAuthToken()
    {
        tokenFile().delete();
        token = null;
    }

    /** Forgets the token read last, so that it is read again from storage. */
    public static synchronized void reloadAuthToken()
    {
        token = null;
    }

    /** @return whether the user is logged in to the cloud */
    public static boolean isLoggedIn()
    {
        try
        {
            return getAuthToken() != null;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /** @return the server's position of the book, a page result or a sync error */
    static Token pullBookLocation(String cookie, String bookId, String syncServerUrl, BluefireCloudService service) throws IOException
    {
        try
        {
            return syncToken(send(new HttpGet(new URIBuilder(getCloudServer(service) + syncServerUrl)
                    .addParameter("token", cookie).addParameter("book_id", bookId).build())));
        }
        catch (URISyntaxException e)
        {
            throw new IOException(e);
        }
    }

    /** @return the server's position of the book once it has the packet's, or a sync error */
    static Token pushBookLocation(BookPositionPacket packet, String cookie, BluefireCloudService service) throws IOException
    {
        return syncToken(send(post(getCloudServer(service) + service.getString(R.string.sync_server_url), "token", cookie,
                "book_id", packet.getBookId(), "location", String.valueOf(packet.getPosition()),
                "content_id", packet.getContentId(), "last_modified", String.valueOf(packet.getLastModified()))));
    }

    static Token syncToken(String[] answer)
    {
        return Token.getTokenType(answer[1]) == 4 ? new PageResultToken(answer[1]) : new SyncErrorToken(answer[1]);
    }

    /** Checks on a worker thread that the text at the url is the expected one. */
    public static void checkAscmUrl(String url, String expected, AscmCheckCallback callback)
    {
        new Thread(new AscmUrlCheckTask(url, callback, expected)).start();
    }

    /** @return a form post of the names and values; a null value is left out */
    static HttpPost post(String url, String... namesAndValues) throws IOException
    {
        List<BasicNameValuePair> params = new ArrayList<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
            if (namesAndValues[i + 1] != null)
                params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return post;
    }

    /** @return the answer's HTTP status and body */
    static String[] send(HttpUriRequest request) throws IOException
    {
        HttpResponse response = new DefaultHttpClient().execute(request);
        return new String[] {String.valueOf(response.getStatusLine().getStatusCode()), EntityUtils.toString(response.getEntity(), "UTF-8")};
    }
}
