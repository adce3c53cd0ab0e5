package com.quavelio.quavelio.module.greendaos.entity;

import java.io.Serializable;

/** Marks the classes kept in the local database; screens also pass them in Intents. */
public interface EntityIml extends Serializable {
}
