/*
 * Immutable row value. saveCheck is a boxed Boolean so that a NULL column comes back from a read
 * as null rather than false.
 */
package lock.db;

/**
 * A row of the vault's sp_data table: a key (a file hash, or a name such as p_code or
 * security_question), its value and the saveCheck flag.
 */
public class SecretEntry {
    public final String key;
    public final String value;
    public final Boolean saveCheck;

    public SecretEntry(String key, String value, Boolean saveCheck) {
        this.key = key;
        this.value = value;
        this.saveCheck = saveCheck;
    }
}
