package com.selrevik.video.tv.net;

import aa.f_2;
import aa.t_2;

import ba.e_2;

import l9.g0_2;

/**
 * Every call returns the raw response body, which is then parsed by GsonSubscriber or
 * UIThreadSubscriber. Parameters are sent as query values.
 */
public interface Service {
    @f_2("index/tv/TV/1.0")
    e_2<g0_2> index(@t_2("channel_id") final int channelId, @t_2("start") final String start);

    @f_2("show/search/TV/1.1")
    e_2<g0_2> getSearchContent(@t_2("cat_id") final int catId, @t_2("keyword") final String keyword, @t_2("keyword_type") final int keywordType, @t_2("start") final String start);

    @f_2("show/channel/list/ANDROID/1.0")
    e_2<g0_2> getChannelList();

    @f_2("show/detail/ANDROID/1.0")
    e_2<g0_2> getShowDetail(@t_2("show_id_code") final String showIdCode);

    @f_2("show/play/list/ANDROID/1.0")
    e_2<g0_2> getShowPlayList();

    @f_2("show/play/info/ANDROID/1.0")
    e_2<g0_2> getShowPlayInfo(@t_2("show_id_code") final String showIdCode, @t_2("play_id_code") final String playIdCode);

    @f_2("keyword/search/TV/1.0")
    e_2<g0_2> getKeywordSearch(@t_2("cat_code") final String catCode, @t_2("keyword") final String keyword, @t_2("type") final int type);
}
