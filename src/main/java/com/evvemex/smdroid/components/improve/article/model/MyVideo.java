package com.evvemex.smdroid.components.improve.article.model;

public class MyVideo {
}
