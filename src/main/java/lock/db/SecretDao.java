/*
 * Two calls: look up one row by its key, getting null when there is none, and insert one row.
 */
package lock.db;

/**
 * The DAO of the vault's sp_data table, implemented by SecretDaoImpl.
 */
public interface SecretDao {
    SecretEntry findByHash(String key);

    void insert(SecretEntry entry);
}
