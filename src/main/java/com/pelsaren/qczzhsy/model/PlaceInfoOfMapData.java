package com.pelsaren.qczzhsy.model;

/**
 * Data of Api/Map/getAllPlaceList. Nothing reads a member of it.
 */
public class PlaceInfoOfMapData {

}
