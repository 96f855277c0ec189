/*
 * Retrofit converter that reads the whole response as UTF-8 text and binds it to the target type
 * with fastjson. When the top-level object has a data key, that value is decrypted with
 * Constants.KEY and parsed back into JSON, then put in place before binding. Otherwise the text is
 * bound as it is.
 */
package com.mitezo.classes.network;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.constant.Constants;
import com.mitezo.classes.utils.SignUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

import timber.log.Timber;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;

    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String tempStr = bufferedSource.readUtf8();
        bufferedSource.close();
        
        Map map = JSON.parseObject(tempStr, Map.class);
        if (map.containsKey("data")) {
            // the "data" field arrives encrypted and is replaced by its decrypted JSON
            Object data = map.get("data");
            String plainText = null;
            try {
                plainText = SignUtil.decryptByPublicKey(String.valueOf(data), Constants.KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("data", JSON.parse(plainText));
            // Re-serializing lets one parseObject call bind the whole tree to type; for example
            // {code:0, data:<cipher>} whose data decrypts to {id:5} becomes {code:0, data:{id:5}}.
            String tempStr1 = JSON.toJSONString(map);
            Timber.e("解密后：%s", tempStr1);
            return JSON.parseObject(tempStr1, type);
        } else {
            return JSON.parseObject(tempStr, type);
        }
    }
}
