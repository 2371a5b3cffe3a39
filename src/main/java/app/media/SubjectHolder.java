package app.media;

import io.reactivex.subjects.PublishSubject;

/**
 * Lazily created holder for one shared PublishSubject used as an event bus. The first getInstance
 * call creates the holder and the first getSubject call creates the subject. Later calls return
 * the same objects, so every caller shares one stream.
 */
public class SubjectHolder {
    public static SubjectHolder instance;
    public PublishSubject<Object> subject;

    public static SubjectHolder getInstance() {
        if (instance == null) {
            instance = new SubjectHolder();
        }
        return instance;
    }

    public PublishSubject<Object> getSubject() {
        if (subject== null) {
            subject = PublishSubject.create();
        }
        return subject;
    }
}
