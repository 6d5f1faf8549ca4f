package com.solveto.lebuy.bean;

/**
 * Reply data of marking a store order as shipped. Callers only look at the envelope's code,
 * so no field is read.
 */
public class SendGoodResultBean {
}
