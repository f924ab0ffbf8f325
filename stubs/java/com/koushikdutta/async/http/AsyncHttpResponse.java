// Part of the small replacement of AndroidAsync (see AsyncHttpClient): the callbacks receive it and
// call nothing on it.
package com.koushikdutta.async.http;

public class AsyncHttpResponse {
}
