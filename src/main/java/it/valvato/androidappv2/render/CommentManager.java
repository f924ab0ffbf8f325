/*
 * Posts a user comment for one article as a URL-encoded form with the fields nid, username and
 * comment. Success is judged from the text of the response body.
 */
package it.valvato.androidappv2.render;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CommentManager {

    /**
     * Runs the HTTP request synchronously on the calling thread. Returns true only when a body was
     * read and contains the substring "saved", and false on any exception or any other body.
     */
    public boolean postComment(String id, String authorComment, String comment) {
        boolean sent = false;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost("http://json.newsdesk.example/json/insert_comment");
            List<NameValuePair> nvp = new ArrayList<NameValuePair>(2);
            nvp.add(new BasicNameValuePair("nid", id));
            nvp.add(new BasicNameValuePair("username", authorComment));
            nvp.add(new BasicNameValuePair("comment", comment));
            post.setEntity(new UrlEncodedFormEntity(nvp));

            HttpResponse response = httpClient.execute(post);

            HttpEntity entity = response.getEntity();

            String res = EntityUtils.toString(entity);
            Log.d("CommentManager", "res=" + res);
            if (res != null && res.indexOf("saved") >= 0) {
                sent = true;
            }
        } catch (Exception e) {

        }
        return sent;
    }
}
