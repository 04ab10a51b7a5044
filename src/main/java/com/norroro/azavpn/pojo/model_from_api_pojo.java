package com.norroro.azavpn.pojo;

import java.util.ArrayList;

/**
 * The cached server list as one type, so Gson can fill it from a JSON array.
 */
public class model_from_api_pojo extends ArrayList<api_response_pojo> {
}
