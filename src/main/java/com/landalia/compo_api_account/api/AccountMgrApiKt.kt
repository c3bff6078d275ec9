/*
 * Turns a flow of HTTP actions that carry raw JSON into one typed HttpAction, and tests HttpResult
 * objects for success. The reified helper builds the TypeToken and passes it to flow2Bean.
 * flow2Bean collects the flow, turns Success and Fail items into typed results, and returns the
 * one passed through a single-slot channel.
 */
package com.landalia.compo_api_account.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.cydara.entity.HttpResult
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The anonymous TypeToken subclass keeps the full generic type, such as List<Foo>, which a plain
 * class reference would lose.
 */
suspend inline fun<reified T:Any> Flow<HttpAction<JsonObject?>>.flowAuto2Bean() = flow2Bean(object :TypeToken<T>(){})

suspend fun<T:Any> Flow<HttpAction<JsonObject?>>.flow2Bean(typeToken: TypeToken<T>) :HttpAction<T>{
    // Capacity 1 lets a send finish without a waiting receiver, because receive runs only after
    // collect returns.
    val channel = Channel<HttpAction<T>>(1)
    collect {
        when(it){
            is HttpAction.Loading -> {}
            is HttpAction.Fail -> channel.send(HttpAction.Fail(it.t))
            is HttpAction.Success -> {
                val jsonObject = it.data
                if (jsonObject==null) {
                    channel.send( HttpAction.Fail(Exception("jsonObject is null")))
                }else{
                    try {
                        // Any parse or type mismatch exception is caught below and becomes a Fail.
                        val entity = Gson().fromJson<T?>(jsonObject.toString(), typeToken.type)
                        if (entity==null) {
                            // A null result is reported as a Fail that carries the type and the
                            // JSON text.
                            channel.send( HttpAction.Fail(Exception("json transform obj fail:\ntype:$typeToken\njson:$jsonObject")))
                        }else{
                            channel.send( HttpAction.Success(entity))
                        }
                    }catch (e:Exception){
                        channel.send(HttpAction.Fail(e))
                    }
                }
            }
            else -> {}
        }
    }
    return channel.receive()
}

fun <T:HttpResult> T?.success():Boolean{

    if (this==null) {
        return false
    }
    // Only an error_code equal to the string "0" counts as success, and a null receiver returns
    // false.
    return this.error_code=="0"
}
