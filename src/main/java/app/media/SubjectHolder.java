package app.media;

public class SubjectHolder {
    public static SubjectHolder instance;
    public h.b.i.a<Object> subject;

    /**
     * Created lazily, and all callers share one instance and one subject.
     */
    public static SubjectHolder getInstance() {
        if (instance == null) {
            instance = new SubjectHolder();
        }
        return instance;
    }

    public h.b.i.a<Object> getSubject() {
        if (subject== null) {
            subject = new h.b.i.a<>();
        }
        return subject;
    }
}
