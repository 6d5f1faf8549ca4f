package com.solveto.lebuy.bean;

/**
 * Reply data of the collect/uncollect toggle. Callers only look at the envelope's code, so
 * no field is read.
 */
public class CollectBean {
}
