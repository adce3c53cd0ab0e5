package common.collection;

import java.util.ArrayList;

/** A plain growable list. */
public class SimpleList<E> extends ArrayList<E> {
}
